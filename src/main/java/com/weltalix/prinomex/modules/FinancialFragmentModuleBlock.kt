/*
 * Registers a Koin scope named "FinancialFragment" and fills it through
 * FinancialFragmentScopeBlock.
 */
package com.weltalix.prinomex.modules

import org.koin.core.module.Module
import org.koin.core.qualifier.named

val FinancialFragmentModuleBlock: Function1<Module, Unit> = {
    scope(named("FinancialFragment"), FinancialFragmentScopeBlock)
}
