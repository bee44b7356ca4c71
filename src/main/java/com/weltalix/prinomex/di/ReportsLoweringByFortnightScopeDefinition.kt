/*
 * Registers the lowering-by-fortnight presenter as scoped, so each Koin scope applying this
 * definition shares one instance that the factory builds on first request.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.framework.presentation.reportsLoweringByFortnightFilterDialog.ReportsLoweringByFortnightPresenter
import kotlin.jvm.functions.Function1
import org.koin.dsl.ScopeDSL

internal object ReportsLoweringByFortnightScopeDefinition : Function1<ScopeDSL, Unit> {
    override fun invoke(scopeDsl: ScopeDSL) {
        scopeDsl.apply {
            this.scoped<ReportsLoweringByFortnightPresenter>(definition = ReportsLoweringByFortnightPresenterFactory)
        }
    }
}
