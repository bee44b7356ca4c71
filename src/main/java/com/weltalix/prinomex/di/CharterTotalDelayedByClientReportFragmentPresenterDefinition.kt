/*
 * Registers one scoped Koin definition built by the factory it calls.
 */
package com.weltalix.prinomex.di

import org.koin.dsl.ScopeDSL

internal object CharterTotalDelayedByClientReportFragmentPresenterDefinition : Function1<ScopeDSL, Unit> {
    override fun invoke(it: ScopeDSL) {
        it.scoped {
            // Inner it is the definition parameters and shadows the ScopeDSL.
            CharterTotalDelayedByClientReportFragmentPresenterFactory.invoke(this, it)
        }
    }
}
