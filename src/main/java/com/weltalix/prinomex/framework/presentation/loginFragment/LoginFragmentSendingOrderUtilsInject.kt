/*
 * Looks up SendingOrderUtils in the Koin container reached through the component callbacks on each
 * invocation, forwarding the optional qualifier and parameters as a lazy provider.
 */
package com.weltalix.prinomex.framework.presentation.loginFragment

import android.content.ComponentCallbacks
import com.weltalix.prinomex.business.sync.SendingOrderUtils
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class LoginFragmentSendingOrderUtilsInject(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?): () -> SendingOrderUtils {

    override fun invoke(): SendingOrderUtils {
        // The Koin definition decides whether instances are reused.
        return callbacks.getKoin().get(qualifier, parameters)
    }


}
