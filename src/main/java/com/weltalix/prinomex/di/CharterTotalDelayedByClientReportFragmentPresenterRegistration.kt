/*
 * Registers the charter total delayed-by-client report presenter with a Koin scope, applied as a
 * function to that scope's DSL builder.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.framework.presentation.charterTotalDelayedByClientReportFragment.CharterTotalDelayedByClientReportFragmentPresenter
import org.koin.dsl.ScopeDSL

/**
 * Being a Function1 object, it can be passed wherever a scope-building lambda is expected.
 */
internal object CharterTotalDelayedByClientReportFragmentPresenterRegistration :
    Function1<ScopeDSL, Unit> {
    override fun invoke(scopeDsl: ScopeDSL) {
        // Registers the presenter as a scoped definition of the given scope
        scopeDsl.scoped<CharterTotalDelayedByClientReportFragmentPresenter>(
            qualifier = null,
            override = false,
            definition = CharterTotalDelayedByClientReportFragmentPresenterFactory
        )
    }
}
