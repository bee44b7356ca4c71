/*
 * Registers the sync confirmation definitions in a module under a scope named
 * SyncConfirmationDialog.
 */
package com.weltalix.prinomex.modules

import org.koin.core.module.Module
import org.koin.core.qualifier.named

internal object SyncConfirmationDialogModuleScope : Function1<Module, Unit> {
  override fun invoke(module: Module) {
    module.scope(named("SyncConfirmationDialog"), SyncConfirmationDialogDefinition)
  }
}
