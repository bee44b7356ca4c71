/*
 * A supplier that, when invoked, looks up FullSyncUtils in Koin's root scope, passing along its
 * optional qualifier and parameters.
 */
package com.weltalix.prinomex.framework.presentation.configurationsFragment

import android.content.ComponentCallbacks
import com.weltalix.prinomex.business.sync.FullSyncUtils
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

// Resolves FullSyncUtils from Koin's root scope
internal class ConfigurationsFragmentFullSyncUtilsProvider(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<DefinitionParameters>?
) : Lambda<FullSyncUtils>(0), Function0<FullSyncUtils> {
    /**
     * Each call resolves again, so a factory definition yields a new instance every time while a
     * single definition returns the shared one.
     */
    override fun invoke(): FullSyncUtils =
        componentCallbacks.getKoin()._scopeRegistry.rootScope.get(FullSyncUtils::class, qualifier, parameters)
}
