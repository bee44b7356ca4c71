/*
 * Creates a LoadCloseOrderBusiness when Koin resolves it. Every constructor argument comes from
 * the resolving scope, and the definition parameters are never read.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.corebusiness.closeorder.LoadCloseOrderBusiness
import com.weltalix.prinomex.domain.repository.AppParamsRepository
import com.weltalix.prinomex.domain.repository.ClientRepository
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadCloseOrderBusinessDefinition : Function2<Scope, DefinitionParameters, LoadCloseOrderBusiness> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoadCloseOrderBusiness {
        // Arguments are positional, so their order must match the constructor. Each scope.get
        // throws if its type has no definition reachable from this scope.
        return LoadCloseOrderBusiness(
            scope.get<ClientRepository>(),
            scope.get<AppParamsRepository>(),
            scope.get<OrderItemRepository>(),
            scope.get<FinancierUtils>()
        )
    }
}
