/*
 * Builds the fortnight day-filtered report presenter when Koin resolves it, taking its only
 * dependency, the order presentation use case, from the requesting scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.order.LoadOrderPresentationUseCase
import com.weltalix.prinomex.framework.presentation.reportFortnightsDayFilteredFragment.ReportFortnightsDayFilteredPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ReportFortnightDayFilteredPresenterFactory :
    Function2<Scope, DefinitionParameters, ReportFortnightsDayFilteredPresenter> {
    /**
     * The params are ignored, and resolution fails if no LoadOrderPresentationUseCase definition
     * is reachable from this scope.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) =
        ReportFortnightsDayFilteredPresenter(
            scope.get<LoadOrderPresentationUseCase>()
        )
}
