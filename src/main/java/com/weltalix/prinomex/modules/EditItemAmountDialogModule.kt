/*
 * Registers a Koin scope named "EditItemAmountDialog" and passes its scope builder to
 * EditItemAmountDialogScope, which adds the definitions.
 */
package com.weltalix.prinomex.modules

import org.koin.core.module.Module
import org.koin.core.qualifier.named

@Suppress("UNUSED_PARAMETER")
internal object EditItemAmountDialogModule : Function1<Module, Unit> {

    override fun invoke(module: Module): Unit = module.run {
        scope(named("EditItemAmountDialog")) {
            EditItemAmountDialogScope.invoke(this)
        }
    }
}
