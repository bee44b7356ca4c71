/*
 * Registers OfferAutomaticFragmentPresenterFactory as a scoped definition, so each scope instance
 * holds at most one such presenter.
 */
package com.weltalix.prinomex.modules

import org.koin.dsl.ScopeDSL

internal object OfferAutomaticFragmentPresenterDefinition : (ScopeDSL) -> Unit {
    override fun invoke(scopeDsl: ScopeDSL) {
        scopeDsl.scoped(definition = OfferAutomaticFragmentPresenterFactory)
    }
}
