/*
 * Registers SpecialFragmentPresenterFactory as a scoped Koin definition, yielding one
 * SpecialFragmentPresenter per scope.
 */
package com.weltalix.prinomex.di

import org.koin.dsl.ScopeDSL

internal object SpecialFragmentPresenterDefinition : Function1<ScopeDSL, Unit> {
    override fun invoke(module: ScopeDSL) {
        module.scoped (
            override = false,
            definition = SpecialFragmentPresenterFactory
        )
    }
}
