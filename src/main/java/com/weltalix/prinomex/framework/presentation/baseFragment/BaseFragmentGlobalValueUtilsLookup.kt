/*
 * Supplies a GlobalValueUtils on demand: each invoke resolves it from the Koin root scope reached
 * through the given ComponentCallbacks, passing the qualifier and parameter factory along.
 */
package com.weltalix.prinomex.framework.presentation.baseFragment

import android.content.ComponentCallbacks
import com.weltalix.prinomex.business.GlobalValueUtils
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

class BaseFragmentGlobalValueUtilsLookup(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ( () -> DefinitionParameters )?) : Lambda<Any?>(0), ( () -> Any? ) {
    override fun invoke(): Any? {
        // Nothing is cached here, so every call repeats the lookup; the Any? result needs a cast
        // by the caller.
        return callbacks.getKoin()._scopeRegistry.rootScope.get(GlobalValueUtils::class, qualifier, parameters)
    }
}
