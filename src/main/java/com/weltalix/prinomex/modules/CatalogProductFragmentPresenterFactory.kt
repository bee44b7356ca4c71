/*
 * Creates the catalog product presenter from a Koin scope, pulling product, product table and
 * subgroup repositories out of it by type.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.presenter.CatalogProductFragmentPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CatalogProductFragmentPresenterFactory :
    Function2<Scope, DefinitionParameters, CatalogProductFragmentPresenter> {
  /**
   * The parameters argument is never read, so values passed when resolving the presenter have no
   * effect.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): CatalogProductFragmentPresenter =
      CatalogProductFragmentPresenter(productRepository = scope.get(), productTableRepository = scope.get(),
          subGroupRepository = scope.get())
}
