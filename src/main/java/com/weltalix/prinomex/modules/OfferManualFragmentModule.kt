/*
 * Registers a Koin scope named OfferManualFragment, whose definitions come from
 * OfferManualFragmentScope.
 */
package com.weltalix.prinomex.modules

import org.koin.core.module.Module
import org.koin.core.qualifier.named

internal object OfferManualFragmentModule : (Module) -> Unit {
    override fun invoke(module: Module) =
        module.scope(named("OfferManualFragment"), OfferManualFragmentScope)
}
