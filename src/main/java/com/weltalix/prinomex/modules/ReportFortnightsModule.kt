/*
 * Registers, on the given Koin module, a scope named "ReportFortnightsFragment" whose presenter
 * definition comes from ReportFortnightsScope.
 */
package com.weltalix.prinomex.modules

import org.koin.core.module.Module
import org.koin.core.qualifier.named

internal object ReportFortnightsModule : Function1<Module, Unit> {

    override operator fun invoke(module: Module) = module.run {
        scope(named("ReportFortnightsFragment"), ReportFortnightsScope)
    }
}
