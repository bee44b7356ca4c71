/*
 * Registers the day-filtered fortnight report presenter as a scoped Koin definition, so each scope
 * that applies this function reuses one presenter instance built by its factory.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.framework.presentation.reportFortnightsDayFilteredFragment.ReportFortnightsDayFilteredPresenter
import kotlin.jvm.functions.Function1
import org.koin.dsl.ScopeDSL

internal object ReportFortnightDayFilteredScopeDefinition : Function1<ScopeDSL, Unit> {
    override fun invoke(scopeDsl: ScopeDSL) {
        scopeDsl.apply {
            this.scoped<ReportFortnightsDayFilteredPresenter>(
                definition = ReportFortnightDayFilteredPresenterFactory
            )
        }
    }

}
