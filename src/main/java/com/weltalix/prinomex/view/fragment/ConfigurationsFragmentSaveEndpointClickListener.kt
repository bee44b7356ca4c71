/*
 * Reads the host and port fields and hands them to the presenter to save within the fragment's
 * lifecycle scope. After that job ends, it copies the values into the shared global settings and
 * shows a toast on the UI thread.
 */
package com.weltalix.prinomex.view.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import com.weltalix.prinomex.R
import com.weltalix.prinomex.view.utils.MyTextInputEditText

class ConfigurationsFragmentSaveEndpointClickListener(

        private val fragment: ConfigurationsFragment

) : View.OnClickListener {

    override fun onClick(view: View?) {

        // A non-numeric or empty port is rejected here, before anything is saved.
        val port = fragment.requireView().findViewById<TextInputEditText>(R.id.port_input).text.toString().toIntOrNull() ?: return

        fragment.presenter.saveServiceEndpoint(

                fragment.requireView().findViewById<MyTextInputEditText>(R.id.host_input).text.toString(),

                port,

                fragment.lifecycleScope

        ).invokeOnCompletion {

            // This runs whether the save succeeded, failed or was cancelled. The fields are read
            // again here, so any edits made in the meantime are what get stored.
            fragment.activity?.runOnUiThread {

                fragment.globalValueUtils.serviceUrl = fragment.requireView().findViewById<MyTextInputEditText>(R.id.host_input).text?.toString() ?: ""

                // Falls back to 443 when the field text is null or not a number.
                fragment.globalValueUtils.servicePort = fragment.requireView().findViewById<TextInputEditText>(R.id.port_input).text?.toString()?.toIntOrNull() ?: 443

                fragment.viewUtils.toast(R.string.configuration_saved, 0)

            }

        }

    }

}
