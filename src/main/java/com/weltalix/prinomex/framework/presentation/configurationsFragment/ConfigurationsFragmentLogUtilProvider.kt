/*
 * Supplies a LogUtil by resolving it from the root scope of the Koin instance reached through the
 * given ComponentCallbacks.
 */
package com.weltalix.prinomex.framework.presentation.configurationsFragment

import android.content.ComponentCallbacks
import com.weltalix.prinomex.framework.LogUtil
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

// Resolves LogUtil from Koin's root scope
internal class ConfigurationsFragmentLogUtilProvider(
    private val componentCallbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<DefinitionParameters>?
) : Lambda<LogUtil>(0), Function0<LogUtil> {
    /**
     * A null qualifier selects the unqualified definition, and a null parameters function passes
     * no definition parameters.
     */
    override fun invoke(): LogUtil =
        componentCallbacks.getKoin()._scopeRegistry.rootScope.get(LogUtil::class, qualifier, parameters)
}
