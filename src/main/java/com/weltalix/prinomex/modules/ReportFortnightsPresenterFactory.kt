/*
 * Builds a ReportFortnightsPresenter for Koin by resolving an AppParamsRepository and then an
 * OrderRepository from the requesting scope; creation fails if either has no definition reachable
 * from that scope.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.repository.AppParamsRepository
import com.weltalix.prinomex.model.repository.OrderRepository
import com.weltalix.prinomex.presenter.ReportFortnightsPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ReportFortnightsPresenterFactory : Function2<Scope, DefinitionParameters, ReportFortnightsPresenter> {

    override operator fun invoke(_scope: Scope, it: DefinitionParameters) = ReportFortnightsPresenter(
        _scope.get<AppParamsRepository>(),
        _scope.get<OrderRepository>()
    )
}
