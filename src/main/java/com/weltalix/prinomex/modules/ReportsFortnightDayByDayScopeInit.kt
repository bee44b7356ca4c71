/*
 * Declares the day-by-day report presenter as scoped, so each open scope keeps one factory-built
 * instance.
 */
package com.weltalix.prinomex.modules

import org.koin.dsl.ScopeDSL

internal object ReportsFortnightDayByDayScopeInit : Function1<ScopeDSL, Unit> {
    override fun invoke(scopeDsl: ScopeDSL) {
        scopeDsl.scoped(definition = ReportsFortnightDayByDayPresenterFactory)
    }
}
