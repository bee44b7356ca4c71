/*
 * Supplies the Koin container with an UpdateCreditLimitBusiness, resolving an order repository,
 * the global value helper and a client repository from the calling scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.UpdateCreditLimitBusiness
import com.weltalix.prinomex.domain.repository.ClientRepository
import com.weltalix.prinomex.domain.repository.OrderRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdateCreditLimitDefinition :
    Function2<Scope, DefinitionParameters, UpdateCreditLimitBusiness> {
    /**
     * Constructor arguments are positional, so their order must track the business class's
     * signature.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): UpdateCreditLimitBusiness =
        UpdateCreditLimitBusiness(
            scope.get<OrderRepository>(),
            scope.get<GlobalValueUtils>(),
            scope.get<ClientRepository>()
        )
}
