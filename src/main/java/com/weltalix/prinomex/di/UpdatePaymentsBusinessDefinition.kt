/*
 * Koin definition that wires UpdatePaymentsBusiness from the scope at creation time. It receives
 * the order, payment-condition and payment-form repositories, global values and order
 * recalculation.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.UpdatePaymentsBusiness
import com.weltalix.prinomex.business.corebusiness.order.RecalculateOrderBusiness
import com.weltalix.prinomex.data.repository.OrderRepositoryImpl
import com.weltalix.prinomex.data.repository.PaymentConditionRepositoryImpl
import com.weltalix.prinomex.data.repository.PaymentFormRepositoryImpl

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object UpdatePaymentsBusinessDefinition : (Scope, DefinitionParameters) -> UpdatePaymentsBusiness {
    /**
     * Repositories are requested by their concrete Impl classes, so the scope must register them
     * under those exact types and not only under an interface.
     */
    override fun invoke(scopeParams: Scope, defParams: DefinitionParameters) =
        UpdatePaymentsBusiness(
            scopeParams.get<OrderRepositoryImpl>(),
            scopeParams.get<PaymentConditionRepositoryImpl>(),
            scopeParams.get<PaymentFormRepositoryImpl>(),
            scopeParams.get<GlobalValueUtils>(),
            scopeParams.get<RecalculateOrderBusiness>(),
        )
}
