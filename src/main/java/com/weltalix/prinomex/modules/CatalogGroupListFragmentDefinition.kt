/*
 * Adds the catalog group list presenter as a scoped definition to a scope DSL, leaving
 * construction to its factory object.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.presenter.CatalogGroupListFragmentPresenter
import org.koin.dsl.ScopeDSL

internal object CatalogGroupListFragmentDefinition : Function1<ScopeDSL, Unit> {
  override fun invoke(scopeDSL: ScopeDSL) {
    scopeDSL.scoped<CatalogGroupListFragmentPresenter>(
        definition = CatalogGroupListFragmentPresenterFactory)
  }
}
