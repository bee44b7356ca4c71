/*
 * Registers the fortnight report presenter as scoped, so within one Koin scope every request
 * receives the same instance, created lazily by its factory.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.framework.presentation.reportFortnightsFragment.ReportFortnightsPresenter
import kotlin.jvm.functions.Function1
import org.koin.dsl.ScopeDSL

internal object ReportFortnightsScopeDefinition : Function1<ScopeDSL, Unit> {

    override fun invoke(scopeDsl: ScopeDSL) {
        scopeDsl.apply {
            this.scoped<ReportFortnightsPresenter>(definition = ReportFortnightsPresenterFactory)

        }
    }
}
