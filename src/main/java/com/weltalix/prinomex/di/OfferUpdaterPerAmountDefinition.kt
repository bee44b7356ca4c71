/*
 * Builds an OfferUpdaterPerAmount for Koin from the given scope, with the same seven collaborators
 * as the OfferUpdater definition. Unlike that definition, it asks for the concrete
 * OrderItemRepositoryImpl and OfferInOrderRepositoryImpl classes, so those classes themselves must
 * be resolvable in the scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.offer.CheckAvailableActivationsBusiness
import com.weltalix.prinomex.business.offer.OfferActivationInOtherOrdersBusiness
import com.weltalix.prinomex.business.offer.OfferUpdaterPerAmount
import com.weltalix.prinomex.data.repository.OfferInOrderRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import org.greenrobot.eventbus.EventBus
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OfferUpdaterPerAmountDefinition : Function2<Scope, DefinitionParameters, OfferUpdaterPerAmount> {
  override fun invoke(scope: Scope, parameters: DefinitionParameters): OfferUpdaterPerAmount {
    // Koin matches on the requested type, so a binding registered only under the
    // OrderItemRepository interface does not satisfy this lookup unless OrderItemRepositoryImpl is
    // also bound.
    val orderItemRepository = scope.get<OrderItemRepositoryImpl>()
    val offerInOrderRepository = scope.get<OfferInOrderRepositoryImpl>()
    val eventBus = scope.get<EventBus>()
    val financierUtils = scope.get<FinancierUtils>()
    val globalValueUtils = scope.get<GlobalValueUtils>()
    val offerActivationInOtherOrdersBusiness = scope.get<OfferActivationInOtherOrdersBusiness>()
    val checkAvailableActivationsBusiness = scope.get<CheckAvailableActivationsBusiness>()
    return OfferUpdaterPerAmount(orderItemRepository, offerInOrderRepository, eventBus, financierUtils, globalValueUtils, offerActivationInOtherOrdersBusiness, checkAvailableActivationsBusiness)
  }
}
