/*
 * Creates GetOrderSelectedUseCase for Koin with the OrderRepository resolved from the scope. The
 * DefinitionParameters argument is ignored, and a missing OrderRepository definition makes
 * resolution fail when invoke runs.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.domain.usecase.order.GetOrderSelectedUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object ProvideGetOrderSelectedUseCase : Function2<Scope, DefinitionParameters, GetOrderSelectedUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetOrderSelectedUseCase {
        return GetOrderSelectedUseCase(
            scope.get<OrderRepository>(),
        )
    }

}
