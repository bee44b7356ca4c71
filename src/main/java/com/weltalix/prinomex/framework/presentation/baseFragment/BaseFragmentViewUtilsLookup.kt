/*
 * Supplies a ViewUtils on demand: each invoke resolves it from the Koin root scope reached through
 * the given ComponentCallbacks, using the stored qualifier and parameter factory.
 */
package com.weltalix.prinomex.framework.presentation.baseFragment

import android.content.ComponentCallbacks
import com.weltalix.prinomex.framework.ViewUtils
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

class BaseFragmentViewUtilsLookup(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ( () -> DefinitionParameters )?) : Lambda<Any?>(0), ( () -> Any? ) {
    override fun invoke(): Any? {
        // No instance is kept here, so each call repeats the lookup and returns an Any? for the
        // caller to cast.
        return callbacks.getKoin()._scopeRegistry.rootScope.get(ViewUtils::class, qualifier, parameters)
    }
}
