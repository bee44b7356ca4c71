/*
 * Builds the day-by-day fortnight report presenter for Koin from three repositories and a business
 * object resolved in the requesting scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.LoadReportFortnightDayItemPresentationBusiness
import com.weltalix.prinomex.data.repository.AppParamsRepositoryImpl
import com.weltalix.prinomex.data.repository.FortnightDaysRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderRepositoryImpl
import com.weltalix.prinomex.framework.presentation.reportsFortnightDayByDayFragment.ReportsFortnightDayByDayPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ReportsFortnightDayByDayPresenterFactory :
    Function2<Scope, DefinitionParameters, ReportsFortnightDayByDayPresenter> {
    override fun invoke(scope: Scope, params: DefinitionParameters): ReportsFortnightDayByDayPresenter {
        // Arguments are positional in this order; repositories are requested by implementation
        // class, so Koin must hold definitions bound under those exact classes.
        return ReportsFortnightDayByDayPresenter(
            scope.get<FortnightDaysRepositoryImpl>(),
            scope.get<AppParamsRepositoryImpl>(),
            scope.get<OrderRepositoryImpl>(),
            scope.get<LoadReportFortnightDayItemPresentationBusiness>(),

            )
    }
}
