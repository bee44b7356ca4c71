/*
 * Adds a Koin scope named after the bonus-product selection dialog, with its definitions supplied
 * by SelectBonusProductDialogScopeInit.
 */
package com.weltalix.prinomex.modules

import org.koin.core.module.Module
import org.koin.core.qualifier.named

internal object SelectBonusProductDialogModuleInit : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        module.scope(named("SelectBonusProductDialog"), SelectBonusProductDialogScopeInit)
    }
}
