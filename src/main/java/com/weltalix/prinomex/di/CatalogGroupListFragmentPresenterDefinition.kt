/*
 * Registers a Koin scoped definition whose instance CatalogGroupListFragmentPresenterFactory
 * builds, so each scope reuses one instance.
 */
package com.weltalix.prinomex.di

import kotlin.jvm.functions.Function1
import org.koin.dsl.ScopeDSL

internal object CatalogGroupListFragmentPresenterDefinition : Function1<ScopeDSL, Unit> {
    override fun invoke(dsl: ScopeDSL) {
        with(dsl) {
            scoped {
                // Inside scoped, this is the resolving Scope and it holds the parameters passed
                // when the instance is requested.
                CatalogGroupListFragmentPresenterFactory.invoke(
                    this,
                    it
                )
            }
        }
    }
}
