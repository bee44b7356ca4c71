package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductDataUseCase
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductPresentationUseCase
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.domain.usecase.myProductList.MyProductListUseCase
import com.weltalix.prinomex.framework.presentation.mainMenuBaseFragment.MainMenuBaseFragmentPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

// Builds a MainMenuBaseFragmentPresenter from dependencies resolved in the given scope.
internal object MainMenuBaseFragmentPresenterFactory : Function2<Scope, DefinitionParameters,
    MainMenuBaseFragmentPresenter> {
  /**
   * The one dependency is resolved unqualified from this scope. Parameters given at lookup are not used, and a missing binding
   * for any type makes the get call throw.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): MainMenuBaseFragmentPresenter = MainMenuBaseFragmentPresenter(
    scope.get<OrderItemRepository>(null, null)
  )
}
