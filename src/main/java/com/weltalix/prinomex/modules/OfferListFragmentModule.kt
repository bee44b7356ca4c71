/*
 * Registers a Koin scope named OfferListFragment, whose definitions come from
 * OfferListFragmentScope.
 */
package com.weltalix.prinomex.modules

import org.koin.core.module.Module
import org.koin.core.qualifier.named

internal object OfferListFragmentModule : (Module) -> Unit {

    override fun invoke(module: Module) =
        module.scope(named("OfferListFragment"), OfferListFragmentScope)

}
