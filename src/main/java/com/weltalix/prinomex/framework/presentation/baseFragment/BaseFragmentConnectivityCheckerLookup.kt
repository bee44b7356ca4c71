/*
 * Supplies a ConnectivityChecker on demand: each invoke resolves it from the Koin root scope
 * reached through the given ComponentCallbacks, using the stored qualifier and parameter factory.
 */
package com.weltalix.prinomex.framework.presentation.baseFragment

import android.content.ComponentCallbacks
import com.weltalix.prinomex.utils.connectivity.ConnectivityChecker
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import kotlin.jvm.internal.Lambda

class BaseFragmentConnectivityCheckerLookup(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ( () -> DefinitionParameters )?) : Lambda<Any?>(0), ( () -> Any? ) {
    override fun invoke(): Any? {
        // Nothing is cached here, so each call repeats the lookup; the Any? result has to be cast
        // by the caller.
        return callbacks.getKoin()._scopeRegistry.rootScope.get(ConnectivityChecker::class, qualifier, parameters)
    }
}
