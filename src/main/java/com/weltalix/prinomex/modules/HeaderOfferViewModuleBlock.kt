/*
 * Registers the Koin scope named "HeaderOfferView", whose contents come from
 * HeaderOfferViewScopeBlock.
 */
package com.weltalix.prinomex.modules

import org.koin.core.module.Module
import org.koin.core.qualifier.named

val HeaderOfferViewModuleBlock: Function1<Module, Unit> = {
    scope(named("HeaderOfferView"), HeaderOfferViewScopeBlock)
}
