/*
 * Registers the lowering-by-fortnight presenter as scoped: one factory-built instance lives for
 * each scope instance.
 */
package com.weltalix.prinomex.modules

import org.koin.dsl.ScopeDSL

internal object ReportsLoweringByFortnightScopeInit : Function1<ScopeDSL, Unit> {
    override fun invoke(scopeDsl: ScopeDSL) {
        scopeDsl.scoped(definition = ReportsLoweringByFortnightPresenterFactory)
    }
}
