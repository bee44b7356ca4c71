/*
 * Binds the day-by-day fortnight report presenter as a scoped definition, giving one shared
 * instance per Koin scope, created by the matching factory on first request.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.framework.presentation.reportsFortnightDayByDayFragment.ReportsFortnightDayByDayPresenter
import kotlin.jvm.functions.Function1
import org.koin.dsl.ScopeDSL

internal object ReportsFortnightDayByDayScopeDefinition : Function1<ScopeDSL, Unit> {

    override fun invoke(scopeDsl: ScopeDSL) {
        scopeDsl.apply {
            this.scoped<ReportsFortnightDayByDayPresenter>(definition = ReportsFortnightDayByDayPresenterFactory)
        }
    }
}
