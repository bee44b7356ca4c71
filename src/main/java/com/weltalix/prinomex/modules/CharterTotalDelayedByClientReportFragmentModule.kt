/*
 * Declares a Koin module with one scoped definition under a scope named after the charter report
 * fragment.
 */
package com.weltalix.prinomex.modules

import org.koin.core.qualifier.named
import org.koin.dsl.module

val charterTotalDelayedByClientReportFragmentPresenterModule = module {
    scope(named("CharterTotalDelayedByClientReportFragment")) {
        scoped {  }
    }
}
