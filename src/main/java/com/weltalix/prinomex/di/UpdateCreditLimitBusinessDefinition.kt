/*
 * Builds an UpdateCreditLimitBusiness for Koin by resolving an OrderRepository, GlobalValueUtils
 * and a ClientRepository from the scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.UpdateCreditLimitBusiness
import com.weltalix.prinomex.domain.repository.ClientRepository
import com.weltalix.prinomex.domain.repository.OrderRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdateCreditLimitBusinessDefinition :
    Function2<Scope, DefinitionParameters, UpdateCreditLimitBusiness> {
    /**
     * The three lookups run in argument order on each invoke. The argument order must match the
     * constructor because both repositories are passed by position.
     */
    override operator fun invoke(
        scope: Scope,
        parameterList: DefinitionParameters
    ): UpdateCreditLimitBusiness =
        UpdateCreditLimitBusiness(
            scope.get<OrderRepository>(),
            scope.get<GlobalValueUtils>(),
            scope.get<ClientRepository>()
        )
}
