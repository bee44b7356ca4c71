/*
 * Builds the catalog group list presenter for a Koin scope, resolving the group, subgroup, product
 * and product table repositories from that scope.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.presenter.CatalogGroupListFragmentPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CatalogGroupListFragmentPresenterFactory :
    Function2<Scope, DefinitionParameters, CatalogGroupListFragmentPresenter> {
  /**
   * Definition parameters are not read; each repository is looked up by its type alone.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): CatalogGroupListFragmentPresenter =
      CatalogGroupListFragmentPresenter(groupRepository = scope.get(), subGroupRepository = scope.get(),
          productRepository = scope.get(), productTableRepository = scope.get())
}
