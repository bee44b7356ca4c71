/*
 * Declares a Koin scope qualified by the name "MultipleSaleDialog" and fills it through
 * MultipleSaleDialogPresenterDefinition.
 */
package com.weltalix.prinomex.modules

import org.koin.core.module.Module
import org.koin.core.qualifier.named

internal object MultipleSaleDialogScopeModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // The qualifier string has to match the name used when this scope is created, or the
        // presenter cannot be found there.
        module.scope(
            named("MultipleSaleDialog"),
            MultipleSaleDialogPresenterDefinition
        )
    }
}
