/*
 * Koin factory for lazy injection: each invoke resolves an OfferLimitViewUtils using the stored
 * qualifier and parameters.
 */
package com.weltalix.prinomex.framework.presentation.offerAutomaticFragment

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class OfferLimitViewUtilsProvider(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<Any> {
    override fun invoke(): Any {
        // Lookup always goes to the root scope of the component's Koin instance.
        val rootScope = thisInject.getKoin()._scopeRegistry.rootScope
        return rootScope.get<OfferLimitViewUtils>(
            com.weltalix.prinomex.framework.presentation.offerAutomaticFragment.OfferLimitViewUtils::class,
            qualifier,
            parameters
        )
    }
}
