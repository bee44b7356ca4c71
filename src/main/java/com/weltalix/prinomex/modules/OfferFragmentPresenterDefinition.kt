package com.weltalix.prinomex.modules

import org.koin.dsl.ScopeDSL

/**
 * Registers OfferFragmentPresenterFactory as a scoped definition, giving one presenter per scope
 * instance.
 */
internal object OfferFragmentPresenterDefinition : (ScopeDSL) -> Unit {
    override fun invoke(scopeDsl: ScopeDSL) {
        scopeDsl.scoped(definition = OfferFragmentPresenterFactory)
    }
}
