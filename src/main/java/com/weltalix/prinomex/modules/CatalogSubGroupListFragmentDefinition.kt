/*
 * Adds the catalog subgroup list presenter to a scope DSL as a scoped definition built by
 * CatalogSubGroupListFragmentPresenterFactory.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.presenter.CatalogSubGroupListFragmentPresenter
import org.koin.dsl.ScopeDSL

internal object CatalogSubGroupListFragmentDefinition : Function1<ScopeDSL, Unit> {
  override fun invoke(scopeDSL: ScopeDSL) {
    scopeDSL.scoped<CatalogSubGroupListFragmentPresenter>(
        definition = CatalogSubGroupListFragmentPresenterFactory)
  }
}
