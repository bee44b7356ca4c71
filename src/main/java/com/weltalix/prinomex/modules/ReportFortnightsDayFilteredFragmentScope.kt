/*
 * Declares one unqualified scoped ReportFortnightsDayFilteredPresenter built by
 * ReportFortnightsDayFilteredFragmentPresenterFactory, so each
 * "ReportFortnightsDayFilteredFragment" scope instance holds its own presenter.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.presenter.ReportFortnightsDayFilteredPresenter
import org.koin.dsl.ScopeDSL

internal object ReportFortnightsDayFilteredFragmentScope : Function1<ScopeDSL, Unit> {

    override operator fun invoke(it: ScopeDSL) {
        it.scoped<ReportFortnightsDayFilteredPresenter>(
            qualifier = null,
            definition = ReportFortnightsDayFilteredFragmentPresenterFactory
        )
    }
}
