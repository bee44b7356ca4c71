package com.weltalix.prinomex.di

import com.weltalix.prinomex.framework.presentation.creditLimitDialog.CreditLimitDialogPresenter
import org.koin.dsl.ScopeDSL

/**
 * Same scoped pattern as the other presenters, with no qualifier and no override of an existing
 * definition.
 */
internal object CreditLimitDialogPresenterRegistration : Function1<ScopeDSL, Unit> {
    override fun invoke(scopeDsl: ScopeDSL) {
        // Registers the presenter as a scoped definition of the given scope
        scopeDsl.scoped<CreditLimitDialogPresenter>(
            qualifier = null,
            override = false,
            definition = CreditLimitDialogPresenterFactory
        )
    }
}
