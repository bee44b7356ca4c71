/*
 * Builds an OfferUpdater for Koin from seven dependencies resolved from the scope: the order-item
 * and offer-in-order repositories, the EventBus, FinancierUtils, GlobalValueUtils and two offer
 * business objects. Unlike the per-amount and per-value definitions, it asks for the repository
 * interface types, so any definition bound to those interfaces satisfies it.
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

internal object OfferUpdaterModuleDefinition :
    Function2<Scope, DefinitionParameters, OfferUpdater> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OfferUpdater {
        // Arguments are passed positionally and must follow the constructor's order.
        return OfferUpdater(
            scope.get<OrderItemRepository>(),
            scope.get<OfferInOrderRepository>(),
            scope.get<EventBus>(),
            scope.get<FinancierUtils>(),
            scope.get<GlobalValueUtils>(),
            scope.get<OfferActivationInOtherOrdersBusiness>(),
            scope.get<CheckAvailableActivationsBusiness>()
        )
    }
}
