/*
 * Registers the Koin scope named "ImportantProductNotAddedDialog", populated by
 * ImportantProductNotAddedDialogScopeBlock's scoped presenter definition.
 */
package com.weltalix.prinomex.modules

import org.koin.core.module.Module
import org.koin.core.qualifier.named

val ImportantProductNotAddedDialogModuleBlock: Function1<Module, Unit> = {
    scope(named("ImportantProductNotAddedDialog"), ImportantProductNotAddedDialogScopeBlock)
}
