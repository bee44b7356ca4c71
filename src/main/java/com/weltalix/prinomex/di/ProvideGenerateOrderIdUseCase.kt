/*
 * Supplies GenerateOrderIdUseCase to Koin with a GeneratorOrderIdBusiness and an OrderRepository
 * from the scope, ignoring DefinitionParameters.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.order.createorderid.GeneratorOrderIdBusiness
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.domain.usecase.order.createorder.GenerateOrderIdUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object ProvideGenerateOrderIdUseCase : Function2<Scope, DefinitionParameters, GenerateOrderIdUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GenerateOrderIdUseCase {
        // Neither dependency is created here; both are resolved on each invoke. Their lifetime
        // follows their own Koin definitions, while the use case itself is new every time.
        return GenerateOrderIdUseCase(
            scope.get<GeneratorOrderIdBusiness>(),
            scope.get<OrderRepository>(),
        )
    }

}
