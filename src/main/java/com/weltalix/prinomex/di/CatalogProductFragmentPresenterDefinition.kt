/*
 * Adds to a Koin scope one scoped definition, built by CatalogProductFragmentPresenterFactory.
 */
package com.weltalix.prinomex.di

import org.koin.dsl.ScopeDSL

internal object CatalogProductFragmentPresenterDefinition : Function1<ScopeDSL, Unit> {
    override fun invoke(it: ScopeDSL) {
        it.scoped {
            CatalogProductFragmentPresenterFactory.invoke(this, it)
        }
    }
}
