/*
 * Tells Koin how to build CompanySelectionFragmentPresenter inside the scope named
 * CompanySelectionFragment.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.presenter.CompanySelectionFragmentPresenter
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * A plain module; scoped, not factory, so the presenter is shared within one scope.
 */
val companySelectionFragmentPresenterModule = module {
    // Resolving the presenter needs a scope opened with exactly this qualifier.
    scope(named("CompanySelectionFragment")) {
        scoped {
            // Each of the four arguments is resolved by type through get(), so each type must be
            // defined in a loaded module.
            CompanySelectionFragmentPresenter(
                get(),
                get(),
                get(),
                get()
            )
        }
    }
}
