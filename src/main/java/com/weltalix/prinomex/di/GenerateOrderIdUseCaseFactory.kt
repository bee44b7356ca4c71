/*
 * Wires GenerateOrderIdUseCase to the order-id generator business and the order repository, both
 * resolved from Koin, while the definition parameters are ignored.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.order.createorderid.GeneratorOrderIdBusiness
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.domain.usecase.order.createorder.GenerateOrderIdUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object GenerateOrderIdUseCaseFactory : Function2<Scope, DefinitionParameters, GenerateOrderIdUseCase> {
    /**
     * Both lookups run on every invocation, and the generator must come first and the repository
     * second to match the constructor's positional order.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GenerateOrderIdUseCase =
        GenerateOrderIdUseCase(
            scope.get<GeneratorOrderIdBusiness>(),
            scope.get<OrderRepository>()
        )
}
