/*
 * Builds a CopyOrderBusiness for Koin by resolving each of its nine collaborators from the given
 * scope: repositories for clients, order items, orders and global values, plus business objects
 * for payments, business rules, open-order deletion, recalculation and order id generation. The
 * definition parameters are accepted but never read.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.CheckBusinessRulesBusiness
import com.weltalix.prinomex.business.corebusiness.CopyOrderBusiness
import com.weltalix.prinomex.business.corebusiness.UpdatePaymentsBusiness
import com.weltalix.prinomex.business.corebusiness.order.DeleteOpenOrderBusiness
import com.weltalix.prinomex.business.corebusiness.order.RecalculateOrderBusiness
import com.weltalix.prinomex.domain.repository.ClientRepository
import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.domain.usecase.order.createorder.GenerateOrderIdUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * Because it is a function object with Koin's definition signature, it can be passed wherever a
 * definition lambda is expected.
 */
internal object CopyOrderBusinessDefinition : (Scope, DefinitionParameters) -> CopyOrderBusiness {
    /**
     * Every dependency is looked up by its declared type, so the module must bind each of those
     * exact types; any missing one makes scope.get throw and no instance is built.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) =
        CopyOrderBusiness(
            clientRepository = scope.get<ClientRepository>(),
            orderItemRepository = scope.get<OrderItemRepository>(),
            orderRepository = scope.get<OrderRepository>(),
            updatePaymentsBusiness = scope.get<UpdatePaymentsBusiness>(),
            checkBusinessRulesBusiness = scope.get<CheckBusinessRulesBusiness>(),
            globalValueRepository = scope.get<GlobalValueRepository>(),
            deleteOpenOrderBusiness = scope.get<DeleteOpenOrderBusiness>(),
            recalculateOrderBusiness = scope.get<RecalculateOrderBusiness>(),
            generatorOrderIdUseCase = scope.get<GenerateOrderIdUseCase>()
        )
}
