/*
 * Registers, on the given Koin module, a scope named "RedirectOfferFragment" whose definitions
 * come from RedirectOfferFragmentScope.
 */
package com.weltalix.prinomex.modules

import org.koin.core.module.Module
import org.koin.core.qualifier.named

internal object RedirectOfferFragmentModule : Function1<Module, Unit> {

    override operator fun invoke(module: Module) = module.run {
        scope(named("RedirectOfferFragment"), RedirectOfferFragmentScope)
    }
}
