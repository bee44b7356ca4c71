/*
 * Works as a no-argument OfferUtils provider, so it can be passed to anything that expects a
 * function returning OfferUtils. Every invoke call repeats the lookup.
 */
package com.weltalix.prinomex.view.fragment.offer

import android.content.ComponentCallbacks
import com.weltalix.prinomex.utils.offer.OfferUtils
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier

// Resolves OfferUtils lazily from the Koin root scope of the given component
class OfferUtilsFactory(
    private val thisInject: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<OfferUtils> {
    /**
     * A null qualifier and null parameters select the unqualified definition with no injected
     * parameters.
     */
    override fun invoke(): OfferUtils = thisInject.getKoin()._scopeRegistry.rootScope.get(
        OfferUtils::class,
        qualifier,
        parameters
    )
}
