/*
 * Defines the scoped presenter, created once per scope instance by
 * OfferListFragmentPresenterFactory.
 */
package com.weltalix.prinomex.modules

import org.koin.dsl.ScopeDSL

internal object OfferListFragmentScope : (ScopeDSL) -> Unit {
    override fun invoke(scopeDsl: ScopeDSL) {
        val scope = scopeDsl
        scope.scoped { OfferListFragmentPresenterFactory(this, it) }
    }
}
