/*
 * Adds a Koin scope named after the day-by-day fortnight report fragment, whose contents come from
 * ReportsFortnightDayByDayScopeInit.
 */
package com.weltalix.prinomex.modules

import org.koin.core.module.Module
import org.koin.core.qualifier.named

internal object ReportsFortnightDayByDayModuleInit : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // The string qualifier must match the name used when this scope is opened.
        module.scope(named("ReportsFortnightDayByDayFragment"), ReportsFortnightDayByDayScopeInit)
    }
}
