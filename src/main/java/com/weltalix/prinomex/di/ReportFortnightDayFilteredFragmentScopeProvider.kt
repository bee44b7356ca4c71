/*
 * Adds a scoped definition to a Koin scope block, so each scope instance holds one
 * ReportFortnightsDayFilteredPresenter, built with LoadOrderPresentationUseCase resolved from that
 * scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.order.LoadOrderPresentationUseCase
import com.weltalix.prinomex.framework.presentation.reportFortnightsDayFilteredFragment.ReportFortnightsDayFilteredPresenter
import org.koin.dsl.ScopeDSL

internal object ReportFortnightDayFilteredFragmentScopeProvider : Function1<ScopeDSL, Unit> {
    override fun invoke(p1: ScopeDSL) {
        p1.scoped {
            ReportFortnightsDayFilteredPresenter(
                get<LoadOrderPresentationUseCase>(),
            )
        }
    }
}
