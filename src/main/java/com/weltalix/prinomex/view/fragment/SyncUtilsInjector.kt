/*
 * Lazy provider that resolves SyncUtils from the Koin root scope of the given component on each
 * invocation. It forwards the optional qualifier and parameters, as the GlobalValueRepository
 * provider does.
 */
package com.weltalix.prinomex.view.fragment

import android.content.ComponentCallbacks
import com.weltalix.prinomex.utils.SyncUtils
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

class SyncUtilsInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : () -> SyncUtils {

    override fun invoke(): SyncUtils {
        return callbacks.getKoin()
            ._scopeRegistry.rootScope.get(
            SyncUtils::class,
            qualifier,
            parameters
        )
    }
}
