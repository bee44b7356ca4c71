/*
 * Koin definition function that builds UpdatePaymentsBusiness from three repositories,
 * GlobalValueUtils and RecalculateOrderBusiness, all resolved from the scope.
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

object UpdatePaymentsBusinessFactory : Function2<Scope, DefinitionParameters, UpdatePaymentsBusiness> {
  /**
   * Arguments follow the constructor order: the order, payment-condition and payment-form
   * repositories by their Impl types, then the two helpers. The parameters argument is unused, and
   * a missing binding makes scope.get throw.
   */
  override fun invoke(scope: Scope, parameters: DefinitionParameters): UpdatePaymentsBusiness = UpdatePaymentsBusiness(scope.get<OrderRepositoryImpl>(), scope.get<PaymentConditionRepositoryImpl>(), scope.get<PaymentFormRepositoryImpl>(), scope.get<GlobalValueUtils>(), scope.get<RecalculateOrderBusiness>())
}
