/*
 * Registers the Koin scope named "ForYouFragment" and fills it through ForYouScopeBlock.
 */
package com.weltalix.prinomex.modules

import org.koin.core.module.Module
import org.koin.core.qualifier.named

val ForYouModuleBlock: Function1<Module, Unit> = {
    scope(named("ForYouFragment"), ForYouScopeBlock)
}
