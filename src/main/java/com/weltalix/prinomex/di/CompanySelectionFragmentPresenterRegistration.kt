package com.weltalix.prinomex.di

import com.weltalix.prinomex.framework.presentation.companySelectionFragment.CompanySelectionFragmentPresenter
import org.koin.dsl.ScopeDSL

/**
 * Binds the presenter to the scope without a qualifier, so only one unqualified definition of this
 * type may exist in that scope.
 */
internal object CompanySelectionFragmentPresenterRegistration : Function1<ScopeDSL, Unit> {
    override fun invoke(scopeDsl: ScopeDSL) {
        // Registers the presenter as a scoped definition of the given scope
        scopeDsl.scoped<CompanySelectionFragmentPresenter>(
            qualifier = null,
            override = false,
            definition = CompanySelectionFragmentPresenterFactory
        )
    }
}
