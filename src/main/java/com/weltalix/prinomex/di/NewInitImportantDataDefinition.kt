/*
 * Wires the important-data initialisation use case for Koin from app parameters, global values and
 * restricted-mix client data, plus the open-order selection use case, the same type that
 * NewSelectOpenOrderDefinition builds.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.repository.AppParamsRepository
import com.weltalix.prinomex.domain.repository.RestrictedMixClientRepository
import com.weltalix.prinomex.domain.usecase.data.NewInitImportantDataUseCase
import com.weltalix.prinomex.domain.usecase.order.selectOpenOrder.NewSelectOpenOrderUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NewInitImportantDataDefinition : Function2<Scope, DefinitionParameters, NewInitImportantDataUseCase> {
    /**
     * Arguments are passed positionally and must keep the constructor's order, with the selection
     * use case last.
     */
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): NewInitImportantDataUseCase =
        NewInitImportantDataUseCase(
            scope.get<AppParamsRepository>(),
            scope.get<GlobalValueUtils>(),
            scope.get<RestrictedMixClientRepository>(),
            scope.get<NewSelectOpenOrderUseCase>(),
        )
}
