/*
 * Fills the host and port fields from a saved configuration, using string resources whenever the
 * configuration or that field is null.
 */
package com.weltalix.prinomex.framework.presentation.configurationsFragment

import com.google.android.material.textfield.TextInputEditText
import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Configuration
import com.weltalix.prinomex.framework.presentation.commons.MyTextInputEditText
import com.weltalix.prinomex.utils.extensions.nonNullable

internal fun ConfigurationsFragment.setConnectionInputs(configuration: Configuration?) {
    // requireView throws when the fragment has no view, so call this only after the view exists; a
    // field missing from the layout is skipped.
    requireView().findViewById<MyTextInputEditText>(R.id.host_input)?.setText(
        configuration?.host ?: context?.getString(globalValueUtils.getServiceUrl_2()).nonNullable()
    )
    requireView().findViewById<TextInputEditText>(R.id.port_input)?.setText(
        configuration?.port?.toString() ?: context?.getString(R.string.default_con_port).nonNullable()
    )
}
