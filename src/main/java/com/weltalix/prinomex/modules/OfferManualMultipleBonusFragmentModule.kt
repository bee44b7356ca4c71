/*
 * Registers a Koin scope named OfferManualMultipleBonusFragment, whose definitions come from
 * OfferManualMultipleBonusFragmentScope.
 */
package com.weltalix.prinomex.modules

import org.koin.core.module.Module
import org.koin.core.qualifier.named

internal object OfferManualMultipleBonusFragmentModule : (Module) -> Unit {
    override fun invoke(module: Module) =
        module.scope(named("OfferManualMultipleBonusFragment"), OfferManualMultipleBonusFragmentScope)
}
