/*
 * Builds a MainMenuBaseFragmentPresenter for Koin from the one repository it needs, looked up in
 * the scope it is created in.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.repository.OrderItemRepository
import com.weltalix.prinomex.presenter.MainMenuBaseFragmentPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MainMenuBaseFragmentPresenterFactory : Function2<Scope, DefinitionParameters, MainMenuBaseFragmentPresenter> {

  override operator fun invoke(scope: Scope, definitionParameters: DefinitionParameters): MainMenuBaseFragmentPresenter {
    // The type is inferred from the declared local type; Koin throws if no OrderItemRepository
    // definition can be reached from this scope.
    val orderItemRepository : OrderItemRepository = scope.get()
    return MainMenuBaseFragmentPresenter(orderItemRepository)
  }
}
