/*
 * Koin definition that builds the fortnight report presenter from the single business dependency
 * resolved in the requesting scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.LoadReportFortnightPresentationBusiness
import com.weltalix.prinomex.framework.presentation.reportFortnightsFragment.ReportFortnightsPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ReportFortnightsPresenterFactory :
    Function2<Scope, DefinitionParameters, ReportFortnightsPresenter> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ReportFortnightsPresenter {
        // Fails with Koin's lookup exception when that business type cannot be resolved from the
        // scope.
        return ReportFortnightsPresenter(
            scope.get<LoadReportFortnightPresentationBusiness>()
        )
    }
}
