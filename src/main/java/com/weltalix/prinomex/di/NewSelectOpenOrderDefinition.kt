/*
 * Creates the open-order selection use case for Koin, the largest of these graphs, combining
 * order, client, subsidiary and app-parameter repositories with business steps for creating
 * orders, removing an empty open order and updating payments.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.UpdatePaymentsBusiness
import com.weltalix.prinomex.business.corebusiness.order.RemoveEmptyOpenOrderInCurrentClientBusiness
import com.weltalix.prinomex.business.corebusiness.order_in_progress.CreateOrderBusiness
import com.weltalix.prinomex.domain.repository.AppParamsRepository
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.domain.repository.SubsidiaryRepository
import com.weltalix.prinomex.domain.repository.UserClientRepository
import com.weltalix.prinomex.domain.usecase.order.selectOpenOrder.NewSelectOpenOrderUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object NewSelectOpenOrderDefinition : Function2<Scope, DefinitionParameters, NewSelectOpenOrderUseCase> {
    /**
     * The eight dependencies are passed positionally, so this order must follow the constructor,
     * and any unregistered one also blocks types that resolve this use case, such as the
     * important-data initialisation use case.
     */
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): NewSelectOpenOrderUseCase =
        NewSelectOpenOrderUseCase(
            scope.get<GlobalValueUtils>(),
            scope.get<OrderRepository>(),
            scope.get<UserClientRepository>(),
            scope.get<CreateOrderBusiness>(),
            scope.get<AppParamsRepository>(),
            scope.get<RemoveEmptyOpenOrderInCurrentClientBusiness>(),
            scope.get<SubsidiaryRepository>(),
            scope.get<UpdatePaymentsBusiness>(),
        )
}
