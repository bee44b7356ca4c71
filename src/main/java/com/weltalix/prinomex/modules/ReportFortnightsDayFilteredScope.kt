/*
 * Declares one unqualified scoped ReportFortnightsDayFilteredPresenter through
 * ReportFortnightsDayFilteredPresenterFactory, so each "ReportFortnightsDayFiltered" scope
 * instance keeps one presenter for its lifetime.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.presenter.ReportFortnightsDayFilteredPresenter
import org.koin.dsl.ScopeDSL

internal object ReportFortnightsDayFilteredScope : Function1<ScopeDSL, Unit> {

    override operator fun invoke(it: ScopeDSL) {
        it.scoped<ReportFortnightsDayFilteredPresenter>(
            qualifier = null,
            definition = ReportFortnightsDayFilteredPresenterFactory
        )
    }
}
