/*
 * Supplies a BottomViewUtils on demand: each invoke resolves it from the Koin root scope reached
 * through the given ComponentCallbacks, passing the qualifier and parameter factory along as
 * given.
 */
package com.weltalix.prinomex.framework.presentation.baseFragment

import android.content.ComponentCallbacks
import com.weltalix.prinomex.framework.BottomViewUtils
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

class BaseFragmentBottomViewUtilsLookup(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ( () -> DefinitionParameters )?) : Lambda<Any?>(0), ( () -> Any? ) {
    override fun invoke(): Any? {
        // Nothing is cached here, so each call repeats the lookup, and the caller must cast the
        // Any? result.
        return callbacks.getKoin()._scopeRegistry.rootScope.get(BottomViewUtils::class, qualifier, parameters)
    }
}
