/*
 * Builds an OfferUpdaterPerValue for Koin, resolving its seven collaborators from the given scope
 * and handing them to the constructor in its parameter order. As in the per-amount definition,
 * both repositories are fetched by their concrete Impl classes rather than by interface.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.offer.CheckAvailableActivationsBusiness
import com.weltalix.prinomex.business.offer.OfferActivationInOtherOrdersBusiness
import com.weltalix.prinomex.business.offer.OfferUpdaterPerValue
import com.weltalix.prinomex.data.repository.OfferInOrderRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import org.greenrobot.eventbus.EventBus
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OfferUpdaterPerValueDefinition : Function2<Scope, DefinitionParameters, OfferUpdaterPerValue> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): OfferUpdaterPerValue {
    // Each lookup fails if the type has no definition in this scope or its parents, so
    // OfferUpdaterPerValue cannot be built until every one of these seven types is registered.
    val orderItemRepository = scope.get<OrderItemRepositoryImpl>()
    val offerInOrderRepository = scope.get<OfferInOrderRepositoryImpl>()
    val eventBus = scope.get<EventBus>()
    val financierUtils = scope.get<FinancierUtils>()
    val globalValueUtils = scope.get<GlobalValueUtils>()
    val offerActivationInOtherOrdersBusiness = scope.get<OfferActivationInOtherOrdersBusiness>()
    val checkAvailableActivationsBusiness = scope.get<CheckAvailableActivationsBusiness>()
    return OfferUpdaterPerValue(orderItemRepository, offerInOrderRepository, eventBus, financierUtils, globalValueUtils, offerActivationInOtherOrdersBusiness, checkAvailableActivationsBusiness)
  }
}
