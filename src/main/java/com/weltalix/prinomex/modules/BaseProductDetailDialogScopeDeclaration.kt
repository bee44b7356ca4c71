/*
 * Declares the Koin scope named BaseProductDetailDialog and registers the dialog presenter
 * definition in it.
 */
package com.weltalix.prinomex.modules

import org.koin.core.module.Module
import org.koin.core.qualifier.named

internal object BaseProductDetailDialogScopeDeclaration {

    operator fun invoke(module: Module) = module.scope(named("BaseProductDetailDialog")) {
        BaseProductDetailDialogDefinitionDeclaration(this)
    }
}
