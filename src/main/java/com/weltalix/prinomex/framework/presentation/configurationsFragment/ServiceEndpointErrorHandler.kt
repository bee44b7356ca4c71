package com.weltalix.prinomex.framework.presentation.configurationsFragment

import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.presentation.commons.MyTextInputEditText
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Completion callback of the endpoint save (with or without an error): it stores whatever host and
 * port the form currently holds and reports the configuration as saved.
 */
class ServiceEndpointErrorHandler(private val fragment: ConfigurationsFragment) :
        (Throwable?) -> Unit {

    override fun invoke(it: Throwable?) {
        fragment.lifecycleScope.launch(
                Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler
        ) {
            // view!! throws if the error arrives after the fragment's view is destroyed; an empty
            // host field is stored as an empty string.
            fragment.globalValueUtils.serviceUrl = fragment.view!!
                    .findViewById<MyTextInputEditText>(R.id.host_input).text?.toString() ?: ""
            // Falls back to 443 when the port field is missing or not a number
            fragment.globalValueUtils.servicePort = fragment.view!!
                    .findViewById<TextInputEditText>(R.id.port_input).text?.toString()?.toIntOrNull() ?: 443
            fragment.viewUtils.toast(R.string.configuration_saved, 0)
        }
    }
}
