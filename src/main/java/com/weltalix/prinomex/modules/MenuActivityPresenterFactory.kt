/*
 * Builds the MenuActivityPresenter for Koin by resolving its eight collaborators from the scope it
 * is created in and handing them to the constructor. The definition parameters are never read, so
 * a caller cannot supply or override any of these dependencies when requesting the presenter.
 * Since every dependency comes from the scope, each one must already be declared somewhere that
 * scope can reach.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.repository.AppParamsRepository
import com.weltalix.prinomex.model.repository.ClientRepository
import com.weltalix.prinomex.model.repository.GlobalValueRepository
import com.weltalix.prinomex.model.repository.OrderRepository
import com.weltalix.prinomex.model.repository.RestrictedMixClientRepository
import com.weltalix.prinomex.model.repository.SubsidiaryRepository
import com.weltalix.prinomex.model.repository.UserClientRepository
import com.weltalix.prinomex.presenter.MenuActivityPresenter
import com.weltalix.prinomex.utils.GlobalValueUtils
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MenuActivityPresenterFactory : Function2<Scope, DefinitionParameters, MenuActivityPresenter> {

  override operator fun invoke(scope: Scope, definitionParameters: DefinitionParameters): MenuActivityPresenter {
    // Each lookup takes its type from the declared local type; if any one of the eight is missing,
    // Koin throws here and the presenter is never built.
    val orderRepository : OrderRepository = scope.get()
    val appParamsRepository : AppParamsRepository = scope.get()
    val globalValueUtils : GlobalValueUtils = scope.get()
    val userClientRepository : UserClientRepository = scope.get()
    val clientRepository : ClientRepository = scope.get()
    val globalValueRepository : GlobalValueRepository = scope.get()
    val restrictedMixClientRepository : RestrictedMixClientRepository = scope.get()
    val subsidiaryRepository : SubsidiaryRepository = scope.get()
    // Arguments are passed positionally in the constructor's order; adding a dependency means
    // adding both a matching scope.get() above and an argument in the same position here.
    return MenuActivityPresenter(orderRepository,
        appParamsRepository,
        globalValueUtils,
        userClientRepository,
        clientRepository,
        globalValueRepository,
        restrictedMixClientRepository,
        subsidiaryRepository)
  }
}
