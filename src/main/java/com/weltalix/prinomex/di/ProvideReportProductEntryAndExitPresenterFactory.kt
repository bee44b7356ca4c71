/*
 * Builds ReportProductEntryAndExitPresenter from two report use cases fetched from the Koin scope:
 * one loads raw entry and exit data, and the other turns it into presentation form.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.domain.usecase.report.LoadProductEntryAndExitPresentationUseCase
import com.weltalix.prinomex.domain.usecase.report.LoadReportProductEntryAndExitRawDataUseCase
import com.weltalix.prinomex.framework.presentation.reportStockProductFragment.ReportProductEntryAndExitPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProvideReportProductEntryAndExitPresenterFactory : Function2<Scope, DefinitionParameters, ReportProductEntryAndExitPresenter> {
    override fun invoke(p1: Scope, p2: DefinitionParameters): ReportProductEntryAndExitPresenter {
        // The raw-data use case comes first and the presentation use case second, matching the
        // presenter's constructor order.
        return ReportProductEntryAndExitPresenter(
            p1.get<LoadReportProductEntryAndExitRawDataUseCase>(),
            p1.get<LoadProductEntryAndExitPresentationUseCase>()
        )
    }
}
