/*
 * Creates the catalog subgroup list presenter from a Koin scope, resolving subgroup, product and
 * product table repositories by their types.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.presenter.CatalogSubGroupListFragmentPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CatalogSubGroupListFragmentPresenterFactory :
    Function2<Scope, DefinitionParameters, CatalogSubGroupListFragmentPresenter> {
  /**
   * Parameters are ignored; as a scoped definition, this runs once per scope instance and the
   * result is reused.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): CatalogSubGroupListFragmentPresenter =
      CatalogSubGroupListFragmentPresenter(subGroupRepository = scope.get(), productRepository =
      scope.get(), productTableRepository = scope.get())
}
