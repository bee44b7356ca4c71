/*
 * A function object that yields PartialSyncUtils from Koin's root scope on demand, forwarding the
 * qualifier and parameter supplier it was built with.
 */
package com.weltalix.prinomex.framework.presentation.configurationsFragment

import android.content.ComponentCallbacks
import com.weltalix.prinomex.business.sync.PartialSyncUtils
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

// Resolves PartialSyncUtils from Koin's root scope
internal class ConfigurationsFragmentPartialSyncUtilsProvider(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<DefinitionParameters>?
) : Lambda<PartialSyncUtils>(0), Function0<PartialSyncUtils> {
    /**
     * Resolution happens at invoke time, not at construction, so Koin must be started before the
     * first call or the lookup fails.
     */
    override fun invoke(): PartialSyncUtils =
        componentCallbacks.getKoin()._scopeRegistry.rootScope.get(PartialSyncUtils::class, qualifier, parameters)
}
