/*
 * Builds the product entry-and-exit report presenter on demand, resolving a raw-data loading use
 * case and a presentation use case from the requesting scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.domain.usecase.report.LoadProductEntryAndExitPresentationUseCase
import com.weltalix.prinomex.domain.usecase.report.LoadReportProductEntryAndExitRawDataUseCase
import com.weltalix.prinomex.framework.presentation.reportStockProductFragment.ReportProductEntryAndExitPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ReportProductEntryAndExitPresenterFactory :
    Function2<Scope, DefinitionParameters, ReportProductEntryAndExitPresenter> {
    /**
     * The constructor arguments are positional, so the raw-data use case must stay first and the
     * presentation use case second; params is unused.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters) =
        ReportProductEntryAndExitPresenter(
            scope.get<LoadReportProductEntryAndExitRawDataUseCase>(),
            scope.get<LoadProductEntryAndExitPresentationUseCase>()
        )
}
