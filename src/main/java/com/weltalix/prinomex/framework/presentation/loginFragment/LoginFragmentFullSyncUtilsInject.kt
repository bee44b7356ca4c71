/*
 * Fetches FullSyncUtils from the Koin container reached through the given component callbacks,
 * using the optional qualifier and parameters. The lookup repeats on every invocation.
 */
package com.weltalix.prinomex.framework.presentation.loginFragment

import android.content.ComponentCallbacks
import com.weltalix.prinomex.business.sync.FullSyncUtils
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class LoginFragmentFullSyncUtilsInject(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?): () -> FullSyncUtils {

    override fun invoke(): FullSyncUtils {
        // Whether each call returns the same instance depends on the Koin definition.
        return callbacks.getKoin().get(qualifier, parameters)
    }


}
