/*
 * Supplies Koin with a factory for CreateOrderBusiness that wires five repositories, the
 * business-rule checker and the order id generator from the calling scope. Unlike the
 * InsertOrderItem and LoadOrderItemToSaveData definitions, it requests repository interfaces
 * rather than concrete classes, so any binding registered under those interface types satisfies
 * it.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.CheckBusinessRulesBusiness
import com.weltalix.prinomex.business.corebusiness.order_in_progress.CreateOrderBusiness
import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.domain.repository.PaymentConditionRepository
import com.weltalix.prinomex.domain.repository.PaymentFormRepository
import com.weltalix.prinomex.domain.repository.UserRepository
import com.weltalix.prinomex.domain.usecase.order.createorder.GenerateOrderIdUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object CreateOrderBusinessDefinition :
    Function2<Scope, DefinitionParameters, CreateOrderBusiness> {
    override fun invoke(scope: Scope, params: DefinitionParameters): CreateOrderBusiness =
        CreateOrderBusiness(
            scope.get<OrderRepository>(),
            scope.get<PaymentFormRepository>(),
            scope.get<PaymentConditionRepository>(),
            scope.get<UserRepository>(),
            scope.get<GlobalValueRepository>(),
            scope.get<CheckBusinessRulesBusiness>(),
            scope.get<GenerateOrderIdUseCase>()
        )
}
