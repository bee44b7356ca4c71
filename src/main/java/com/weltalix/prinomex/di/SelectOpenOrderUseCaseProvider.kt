/*
 * Constructs SelectOpenOrderUseCase for Koin with seven collaborators, the most of any provider
 * here: global values, order, user-client and app-params repositories, plus createOrderBusiness,
 * removeEmptyOpenOrderInCurrentClientBusiness and recalculateOrderBusiness, all resolved from the
 * scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.domain.usecase.order.SelectOpenOrderUseCase

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SelectOpenOrderUseCaseProvider :
    (org.koin.core.scope.Scope, DefinitionParameters) -> SelectOpenOrderUseCase {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): SelectOpenOrderUseCase {
        // The arguments are named, so their order here need not match the constructor; each type
        // still needs a Koin definition or this call throws.
        return SelectOpenOrderUseCase(
            globalValueUtils = scope.get(),
            orderRepository = scope.get(),
            userClientRepository = scope.get(),
            createOrderBusiness = scope.get(),
            appParamsRepository = scope.get(),
            removeEmptyOpenOrderInCurrentClientBusiness = scope.get(),
            recalculateOrderBusiness = scope.get()
        )
    }
}
