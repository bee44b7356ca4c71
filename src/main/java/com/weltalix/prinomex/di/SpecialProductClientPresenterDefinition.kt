/*
 * Registers SpecialProductClientPresenterFactory as a scoped Koin definition, so each scope holds
 * a single SpecialProductClientPresenter.
 */
package com.weltalix.prinomex.di

import org.koin.dsl.ScopeDSL

internal object SpecialProductClientPresenterDefinition : Function1<ScopeDSL, Unit> {
    override fun invoke(module: ScopeDSL) {
        module.scoped (
            override = false,
            definition = SpecialProductClientPresenterFactory
        )
    }
}
