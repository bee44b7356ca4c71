/*
 * Registers ReportFortnightDayFilteredPresenterFactory as a scoped Koin definition, giving one
 * presenter instance per scope.
 */
package com.weltalix.prinomex.di

import org.koin.dsl.ScopeDSL

internal object ReportFortnightDayFilteredPresenterDefinition : Function1<ScopeDSL, Unit> {
    override fun invoke(module: ScopeDSL) {
        // With override set to false, Koin rejects a duplicate definition of this presenter type
        // instead of replacing it.
        module.scoped (
            override = false,
            definition = ReportFortnightDayFilteredPresenterFactory
        )
    }
}
