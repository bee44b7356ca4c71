package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.order.LoadOrderPresentationUseCase
import com.weltalix.prinomex.framework.presentation.reportFortnightsDayFilteredFragment.ReportFortnightsDayFilteredPresenter
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Koin definition lambda built as a named object so scope definitions can pass it as a value; the
 * presenter takes no runtime parameters, so params is ignored.
 */
internal object ReportFortnightDayFilteredPresenterFactory : Function2<Scope, DefinitionParameters, ReportFortnightsDayFilteredPresenter> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ReportFortnightsDayFilteredPresenter {
        return ReportFortnightsDayFilteredPresenter(
            scope.get<LoadOrderPresentationUseCase>()
        )
    }
}
