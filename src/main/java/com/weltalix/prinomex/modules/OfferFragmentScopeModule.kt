/*
 * Declares the Koin scope named "OfferFragment" and populates it through
 * OfferFragmentPresenterDefinition.
 */
package com.weltalix.prinomex.modules

import org.koin.core.module.Module
import org.koin.core.qualifier.named

internal object OfferFragmentScopeModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.scope(
            named("OfferFragment"),
            OfferFragmentPresenterDefinition
        )
    }
}
