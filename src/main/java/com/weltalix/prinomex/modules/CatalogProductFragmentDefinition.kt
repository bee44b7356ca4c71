/*
 * Adds the catalog product presenter to a scope DSL as a scoped definition, with construction
 * delegated to CatalogProductFragmentPresenterFactory.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.presenter.CatalogProductFragmentPresenter
import org.koin.dsl.ScopeDSL

internal object CatalogProductFragmentDefinition : Function1<ScopeDSL, Unit> {
  override fun invoke(scopeDSL: ScopeDSL) {
    scopeDSL.scoped<CatalogProductFragmentPresenter>(
        definition = CatalogProductFragmentPresenterFactory)
  }
}
