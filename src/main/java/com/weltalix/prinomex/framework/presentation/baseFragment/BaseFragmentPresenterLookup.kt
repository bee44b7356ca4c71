/*
 * Supplies a BaseFragmentPresenter on demand: each invoke resolves it from the Koin root scope
 * reached through the given ComponentCallbacks, with the stored qualifier and parameters.
 */
package com.weltalix.prinomex.framework.presentation.baseFragment

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

class BaseFragmentPresenterLookup(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ( () -> DefinitionParameters )?) : Lambda<Any?>(0), ( () -> Any? ) {
    override fun invoke(): Any? {
        // Nothing is cached here, so each call repeats the lookup; the caller casts the Any?
        // result.
        return callbacks.getKoin()._scopeRegistry.rootScope.get(BaseFragmentPresenter::class, qualifier, parameters)
    }
}
