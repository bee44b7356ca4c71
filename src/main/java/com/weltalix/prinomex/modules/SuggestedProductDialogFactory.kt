/*
 * Constructs the suggested-product presenter from three repositories resolved in the current Koin
 * scope.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.repository.PriceTableProductRepository
import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.model.repository.RestrictedMixClientRepository
import com.weltalix.prinomex.presenter.SuggestedProductDialogPresenter

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SuggestedProductDialogFactory :
  Function2<Scope, DefinitionParameters, SuggestedProductDialogPresenter> {
  /**
   * Lookups go by type at run time, so a type with no definition makes get throw and the presenter
   * is never built.
   */
  override fun invoke(__scope: Scope, __parameters: DefinitionParameters) = SuggestedProductDialogPresenter(
      __scope.get<ProductRepository>(),
      __scope.get<PriceTableProductRepository>(),
      __scope.get<RestrictedMixClientRepository>()
  )
}
