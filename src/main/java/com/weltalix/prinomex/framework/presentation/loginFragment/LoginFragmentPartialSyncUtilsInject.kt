/*
 * Resolves PartialSyncUtils through Koin from the component callbacks whenever it is invoked,
 * passing the optional qualifier and parameters along. It serves as a lazy provider.
 */
package com.weltalix.prinomex.framework.presentation.loginFragment

import android.content.ComponentCallbacks
import com.weltalix.prinomex.business.sync.PartialSyncUtils
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class LoginFragmentPartialSyncUtilsInject(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?): () -> PartialSyncUtils {

    override fun invoke(): PartialSyncUtils {
        // A shared or new instance comes back according to the Koin definition.
        return callbacks.getKoin().get(qualifier, parameters)
    }


}
