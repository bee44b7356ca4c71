/*
 * Defines the scoped presenter, created once per scope instance by
 * OfferManualFragmentPresenterFactory.
 */
package com.weltalix.prinomex.modules

import org.koin.dsl.ScopeDSL

internal object OfferManualFragmentScope : (ScopeDSL) -> Unit {
    override fun invoke(scopeDsl: ScopeDSL) {
        val scope = scopeDsl
        scope.scoped { OfferManualFragmentPresenterFactory(this, it) }
    }
}
