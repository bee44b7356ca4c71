/*
 * Builds ReportFortnightsDayFilteredPresenter with the same single dependency as the scoped
 * provider, but as a standalone definition function. Each call creates a new presenter, and its
 * lifetime depends on where Koin registers it.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.order.LoadOrderPresentationUseCase
import com.weltalix.prinomex.framework.presentation.reportFortnightsDayFilteredFragment.ReportFortnightsDayFilteredPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ReportFortnightDayFilteredScopeProviderFactory :
        Function2<Scope, DefinitionParameters, ReportFortnightsDayFilteredPresenter> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ReportFortnightsDayFilteredPresenter {
        return ReportFortnightsDayFilteredPresenter(
            p1.get<LoadOrderPresentationUseCase>()
        )
    }
}
