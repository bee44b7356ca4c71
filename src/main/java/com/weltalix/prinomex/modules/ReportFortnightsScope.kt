/*
 * Declares one unqualified ReportFortnightsPresenter within the scope, created by
 * ReportFortnightsPresenterFactory on first request and reused by that scope instance.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.presenter.ReportFortnightsPresenter
import org.koin.dsl.ScopeDSL

internal object ReportFortnightsScope : Function1<ScopeDSL, Unit> {

    override operator fun invoke(it: ScopeDSL) {
        it.scoped<ReportFortnightsPresenter>(
            qualifier = null,
            definition = ReportFortnightsPresenterFactory
        )
    }
}
