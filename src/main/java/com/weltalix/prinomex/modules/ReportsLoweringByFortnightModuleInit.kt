/*
 * Adds a Koin scope named after the lowering-by-fortnight report fragment. The scope's definitions
 * come from ReportsLoweringByFortnightScopeInit.
 */
package com.weltalix.prinomex.modules

import org.koin.core.module.Module
import org.koin.core.qualifier.named

internal object ReportsLoweringByFortnightModuleInit : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // The qualifier text has to equal the one used when this scope is created.
        module.scope(named("ReportsLoweringByFortnightFragment"), ReportsLoweringByFortnightScopeInit)
    }
}
