/*
 * Builds an OfferUpdater for Koin by pulling each of its seven collaborators from the given scope
 * and passing them positionally to the constructor. The repositories are requested by their
 * OrderItemRepository and OfferInOrderRepository interfaces, so any binding registered under those
 * interface types satisfies the lookup.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.offer.CheckAvailableActivationsBusiness
import com.weltalix.prinomex.business.offer.OfferActivationInOtherOrdersBusiness
import com.weltalix.prinomex.business.offer.OfferUpdater
import com.weltalix.prinomex.domain.repository.OfferInOrderRepository
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import org.greenrobot.eventbus.EventBus
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OfferUpdaterDefinition : Function2<Scope, DefinitionParameters, OfferUpdater> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): OfferUpdater {
    // Each scope.get call fails when no definition for that type is reachable from this scope, so
    // all seven types must be registered before this definition can run.
    val orderItemRepository = scope.get<OrderItemRepository>()
    val offerInOrderRepository = scope.get<OfferInOrderRepository>()
    val eventBus = scope.get<EventBus>()
    val financierUtils = scope.get<FinancierUtils>()
    val globalValueUtils = scope.get<GlobalValueUtils>()
    val offerActivationInOtherOrdersBusiness = scope.get<OfferActivationInOtherOrdersBusiness>()
    val checkAvailableActivationsBusiness = scope.get<CheckAvailableActivationsBusiness>()
    return OfferUpdater(orderItemRepository, offerInOrderRepository, eventBus, financierUtils, globalValueUtils, offerActivationInOtherOrdersBusiness, checkAvailableActivationsBusiness)
  }
}
