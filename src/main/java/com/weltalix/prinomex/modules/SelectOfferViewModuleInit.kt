/*
 * Adds a Koin scope named after the offer selection view, filled by SelectOfferViewScopeInit.
 */
package com.weltalix.prinomex.modules

import org.koin.core.module.Module
import org.koin.core.qualifier.named

internal object SelectOfferViewModuleInit : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.scope(named("SelectOfferView"), SelectOfferViewScopeInit)
    }
}
