/*
 * Declares the Koin scope named "OfferAutomaticFragment" and populates it through
 * OfferAutomaticFragmentPresenterDefinition.
 */
package com.weltalix.prinomex.modules

import org.koin.core.module.Module
import org.koin.core.qualifier.named

internal object OfferAutomaticFragmentScopeModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.scope(
            named("OfferAutomaticFragment"),
            OfferAutomaticFragmentPresenterDefinition
        )
    }
}
