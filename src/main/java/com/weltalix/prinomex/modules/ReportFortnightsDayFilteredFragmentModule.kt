/*
 * Registers, on the given Koin module, a scope named "ReportFortnightsDayFilteredFragment" whose
 * definitions come from ReportFortnightsDayFilteredFragmentScope.
 */
package com.weltalix.prinomex.modules

import org.koin.core.module.Module
import org.koin.core.qualifier.named

internal object ReportFortnightsDayFilteredFragmentModule : Function1<Module, Unit> {

    override operator fun invoke(module: Module) = module.run {
        scope(named("ReportFortnightsDayFilteredFragment"), ReportFortnightsDayFilteredFragmentScope)
    }
}
