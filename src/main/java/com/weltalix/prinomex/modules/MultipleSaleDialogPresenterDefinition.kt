/*
 * Registers MultipleSaleDialogPresenterFactory as a scoped definition in whatever Koin scope DSL
 * it is applied to.
 */
package com.weltalix.prinomex.modules

import org.koin.dsl.ScopeDSL

internal object MultipleSaleDialogPresenterDefinition : (ScopeDSL) -> Unit {
    override fun invoke(scopeDsl: ScopeDSL) {
        scopeDsl.scoped(definition = MultipleSaleDialogPresenterFactory)
    }
}
