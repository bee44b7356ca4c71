/*
 * Declares one scoped, unqualified, non-overriding definition built by
 * FinancialFragmentPresenterFactory.
 */
package com.weltalix.prinomex.modules

import org.koin.dsl.ScopeDSL

val FinancialFragmentScopeBlock: Function1<ScopeDSL, Unit> = {
    scoped(null, false, FinancialFragmentPresenterFactory)
}
