/*
 * Registers ProductFromBarCodePresenter inside a Koin scope and hands its construction to
 * ProductFromBarCodePresenterFactory.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.framework.presentation.productStandaloneDialog.ProductFromBarCodePresenter
import org.koin.dsl.ScopeDSL

internal object ProductFromBarCodeScopeDefinition : Function1<ScopeDSL, Unit> {
    @Suppress("RemoveExplicitTypeArguments")
    override fun invoke(scopeDsl: ScopeDSL) {
        // A scoped definition keeps one presenter per scope instance, so repeated lookups in the
        // same scope share it.
        scopeDsl.scoped<ProductFromBarCodePresenter>(
            definition = ProductFromBarCodePresenterFactory,
        )
    }
}
