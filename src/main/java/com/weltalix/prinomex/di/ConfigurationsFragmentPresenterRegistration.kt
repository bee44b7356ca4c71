package com.weltalix.prinomex.di

import com.weltalix.prinomex.framework.presentation.configurationsFragment.ConfigurationsFragmentPresenter
import org.koin.dsl.ScopeDSL

/**
 * override is false, so a second definition of this presenter in the same scope is rejected
 * instead of replacing the first.
 */
internal object ConfigurationsFragmentPresenterRegistration : Function1<ScopeDSL, Unit> {
    override fun invoke(scopeDsl: ScopeDSL) {
        // Registers the presenter as a scoped definition of the given scope
        scopeDsl.scoped<ConfigurationsFragmentPresenter>(
            qualifier = null,
            override = false,
            definition = ConfigurationsFragmentPresenterFactory
        )
    }
}
