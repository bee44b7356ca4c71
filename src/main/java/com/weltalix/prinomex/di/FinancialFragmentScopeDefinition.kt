/*
 * Declares the financial presenter as scoped and hands construction to its factory, giving one
 * instance per scope.
 */
package com.weltalix.prinomex.di

import org.koin.dsl.ScopeDSL
import com.weltalix.prinomex.framework.presentation.financialFragment.FinancialFragmentPresenter

object FinancialFragmentScopeDefinition: (ScopeDSL) -> Unit{

    override fun invoke(scopeDsl: ScopeDSL) {
        scopeDsl.scoped<FinancialFragmentPresenter> {
            FinancialFragmentPresenterFactory(this, it)
        }
    }
}
