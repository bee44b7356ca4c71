/*
 * Creates InitImportantDataUseCase by taking four dependencies from the Koin scope: app
 * parameters, global values, restricted mix clients and the open-order selection use case.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.repository.AppParamsRepository
import com.weltalix.prinomex.domain.repository.RestrictedMixClientRepository
import com.weltalix.prinomex.domain.usecase.InitImportantDataUseCase
import com.weltalix.prinomex.domain.usecase.order.SelectOpenOrderUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object InitImportantDataUseCaseFactory :
    Function2<Scope, DefinitionParameters, InitImportantDataUseCase> {
    /**
     * SelectOpenOrderUseCase is itself resolved through Koin, so its own definition runs as part
     * of this one, and a failure anywhere in that chain shows up here.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): InitImportantDataUseCase =
        InitImportantDataUseCase(
            scope.get<AppParamsRepository>(),
            scope.get<GlobalValueUtils>(),
            scope.get<RestrictedMixClientRepository>(),
            scope.get<SelectOpenOrderUseCase>(),
        )
}
