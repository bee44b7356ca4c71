/*
 * Assembles FeedbackOrderQualityUseCase for Koin from five dependencies and passes them to the
 * constructor in order. Four are looked up by repository interface and one by its implementation
 * class. DefinitionParameters are ignored.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.repository.AppParamsRepositoryImpl
import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.domain.usecase.order.orderQuality.FeedbackOrderQualityUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

private object ProvideFeedbackOrderQualityUseCase : Function2<Scope, DefinitionParameters, FeedbackOrderQualityUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): FeedbackOrderQualityUseCase {
        // AppParamsRepositoryImpl is requested by concrete type. Resolution therefore succeeds
        // only if Koin has a definition bound to that class, not merely to the AppParamsRepository
        // interface.
        return FeedbackOrderQualityUseCase(
            scope.get<GlobalValueRepository>(),
            scope.get<OrderItemRepository>(),
            scope.get<ProductRepository>(),
            scope.get<OrderRepository>(),
            scope.get<AppParamsRepositoryImpl>(),
        )
    }

}
