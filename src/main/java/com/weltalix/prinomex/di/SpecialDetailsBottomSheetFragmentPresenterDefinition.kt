/*
 * Registers SpecialDetailsBottomSheetFragmentPresenterFactory as a scoped Koin definition, so the
 * bottom-sheet presenter is created once per scope.
 */
package com.weltalix.prinomex.di

import org.koin.dsl.ScopeDSL

internal object SpecialDetailsBottomSheetFragmentPresenterDefinition : Function1<ScopeDSL, Unit> {
    override fun invoke(module: ScopeDSL) {
        module.scoped (
            override = false,
            definition = SpecialDetailsBottomSheetFragmentPresenterFactory
        )
    }
}
