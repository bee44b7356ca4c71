/*
 * Registers, on the given Koin module, a scope named "ReportFortnightsDayFiltered", separate from
 * the Fragment-suffixed one, whose definitions come from ReportFortnightsDayFilteredScope.
 */
package com.weltalix.prinomex.modules

import org.koin.core.module.Module
import org.koin.core.qualifier.named

internal object ReportFortnightsDayFilteredModule : Function1<Module, Unit> {

    override operator fun invoke(module: Module) = module.run {
        scope(named("ReportFortnightsDayFiltered"), ReportFortnightsDayFilteredScope)
    }
}
