/*
 * Declares the bonus-product dialog presenter as scoped, so each dialog scope holds one instance.
 */
package com.weltalix.prinomex.modules

import org.koin.dsl.ScopeDSL

internal object SelectBonusProductDialogScopeInit : Function1<ScopeDSL, Unit> {
    override fun invoke(scopeDsl: ScopeDSL) {
        scopeDsl.scoped(definition = SelectBonusProductDialogPresenterFactory)
    }
}
