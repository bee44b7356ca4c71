/*
 * Loads the saved connection configuration through the presenter, then fills the host and port
 * inputs on the main dispatcher, using string resources as defaults when nothing is stored.
 */
package com.weltalix.prinomex.view.fragment

import com.google.android.material.textfield.TextInputEditText
import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.nonNullable
import com.weltalix.prinomex.model.Configuration
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.DispatcherCompensation
import com.weltalix.prinomex.view.utils.MyTextInputEditText
import kotlinx.coroutines.withContext

class LoadConfigurationsBlock(val fragment: ConfigurationsFragment) {
    suspend fun run() {
        // The load runs on the caller's dispatcher, before the switch to the main dispatcher
        // below.
        val configuration: Configuration? = fragment.presenter.loadConfigurationsAsync()
        withContext(DispatcherCompensation.getMainDispatcher() + CoroutineExceptionHandlers.getExceptionHandler()) {
            // A null configuration or null host falls back to the resource named by serviceUrl_2.
            // view!! throws if the fragment's view is already destroyed.
            fragment.view!!.findViewById<MyTextInputEditText>(R.id.host_input)?.setText(configuration?.host ?: (fragment.context?.getString(fragment.globalValueUtils.serviceUrl_2)).nonNullable())

            // The stored port is converted to text. default_con_port supplies the value when the
            // configuration or its port is null.
            fragment.view!!.findViewById<TextInputEditText>(R.id.port_input)?.setText(configuration?.port?.toString() ?: (fragment.context?.getString(R.string.default_con_port)).nonNullable())
        }
    }
}
