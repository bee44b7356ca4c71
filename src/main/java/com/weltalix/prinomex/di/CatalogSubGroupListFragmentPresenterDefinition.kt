/*
 * Adds one Koin scoped definition, which Koin creates once per scope through
 * CatalogSubGroupListFragmentPresenterFactory.
 */
package com.weltalix.prinomex.di

import org.koin.dsl.ScopeDSL

internal object CatalogSubGroupListFragmentPresenterDefinition : Function1<ScopeDSL, Unit> {
    override fun invoke(it: ScopeDSL) {
        it.scoped {
            CatalogSubGroupListFragmentPresenterFactory.invoke(this, it)
        }
    }
}
