/*
 * Defines the scoped presenter, created once per scope instance by
 * OfferManualMultipleBonusFragmentPresenterFactory.
 */
package com.weltalix.prinomex.modules

import org.koin.dsl.ScopeDSL

internal object OfferManualMultipleBonusFragmentScope : (ScopeDSL) -> Unit {

    override fun invoke(scopeDsl: ScopeDSL) {
        val scope = scopeDsl
        scope.scoped { OfferManualMultipleBonusFragmentPresenterFactory(this, it) }
    }

}
