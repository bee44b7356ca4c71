package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.LoadReportFortnightDayItemPresentationBusiness
import com.weltalix.prinomex.business.corebusiness.LoadReportFortnightPresentationBusiness
import com.weltalix.prinomex.business.corebusiness.charter.CharterUtilityUseCase
import com.weltalix.prinomex.business.corebusiness.charter.LoadCharterDataUseCase
import com.weltalix.prinomex.business.corebusiness.charter.LoadCharterPresentationUseCase
import com.weltalix.prinomex.business.corebusiness.charter.LoadClientWithLoweringReportPresentationUseCase
import com.weltalix.prinomex.data.repository.AppParamsRepositoryImpl
import com.weltalix.prinomex.data.repository.CharterRepositoryImpl
import com.weltalix.prinomex.data.repository.ClientRepositoryImpl
import com.weltalix.prinomex.data.repository.FortnightDaysRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderRepositoryImpl
import com.weltalix.prinomex.framework.presentation.reportFortnightsDayFilteredFragment.ReportFortnightsDayFilteredPresenter
import com.weltalix.prinomex.framework.presentation.reportFortnightsFragment.ReportFortnightsPresenter
import com.weltalix.prinomex.framework.presentation.reportsFortnightDayByDayFragment.ReportsFortnightDayByDayPresenter
import com.weltalix.prinomex.framework.presentation.reportsLoweringByFortnightFilterDialog.ReportsLoweringByFortnightPresenter
import org.koin.dsl.ScopeDSL

/**
 * Koin scope block, applied by the caller inside a scope declaration. `scoped` gives one presenter
 * per scope instance, so the fragment and anything else resolving from the same scope share it
 * until the scope closes. The concrete repository classes are requested, not interfaces, so those
 * implementations must be registered under their own types.
 */
val reportsLoweringByFortnightFragmentScopeProvider: ScopeDSL.() -> Unit = {
    scoped { ReportsLoweringByFortnightPresenter(get<CharterRepositoryImpl>(), get<ClientRepositoryImpl>(), get<LoadClientWithLoweringReportPresentationUseCase>(), get<LoadCharterPresentationUseCase>(), get<LoadCharterDataUseCase>(), get<CharterUtilityUseCase>()) }
}

/**
 * The same scoping rule applies here. Only the business object is injected, so the presenter has
 * no direct repository access.
 */
val reportsFortnightFragmentScopeProvider: ScopeDSL.() -> Unit = {
    scoped { ReportFortnightsPresenter(get<LoadReportFortnightPresentationBusiness>()) }
}

val reportFortnightDayFilteredScopeProvider: ScopeDSL.() -> Unit = {
    scoped { ReportFortnightsDayFilteredPresenter(get<LoadReportFortnightDayItemPresentationBusiness>()) }
}

/**
 * This presenter mixes three concrete repositories with the day-item business also used by the
 * filtered-day scope, so that business must resolve from either scope.
 */
val reportsFortnightDayByDayFragmentScopeProvider: ScopeDSL.() -> Unit = {
    scoped { ReportsFortnightDayByDayPresenter(get<FortnightDaysRepositoryImpl>(), get<AppParamsRepositoryImpl>(), get<OrderRepositoryImpl>(), get<LoadReportFortnightDayItemPresentationBusiness>()) }
}
