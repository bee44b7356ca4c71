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

        // A non-numeric or empty port makes toInt throw here, before anything is saved.
        fragment.presenter.saveServiceEndpoint(

                fragment.requireView().findViewById<MyTextInputEditText>(R.id.host_input).text.toString(),

                fragment.requireView().findViewById<TextInputEditText>(R.id.port_input).text.toString().toInt(),

                fragment.lifecycleScope

        ).invokeOnCompletion {

            // Global values and the toast are updated on the UI thread once the save job
            // completes, cancelled or not.
            fragment.activity?.runOnUiThread {

                fragment.globalValueUtils.serviceUrl = fragment.requireView().findViewById<MyTextInputEditText>(R.id.host_input).text?.toString() ?: ""

                // The fallback 443 applies only when the field text is null; non-numeric text
                // still throws.
                fragment.globalValueUtils.servicePort = fragment.requireView().findViewById<TextInputEditText>(R.id.port_input).text?.toString()?.toInt() ?: 443

                fragment.viewUtils.toast(R.string.configuration_saved, 0)

            }

        }

    }

}
