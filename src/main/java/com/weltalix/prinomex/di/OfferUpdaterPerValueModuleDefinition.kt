/*
 * Builds an OfferUpdaterPerValue for Koin in the same way as the per-amount definition. Seven
 * dependencies come from the scope in constructor order, and the definition parameters are not
 * consulted.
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

internal object OfferUpdaterPerValueModuleDefinition :
    Function2<Scope, DefinitionParameters, OfferUpdaterPerValue> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OfferUpdaterPerValue {
        // Both repositories are looked up as OrderItemRepositoryImpl and
        // OfferInOrderRepositoryImpl, so resolution depends on those concrete types being
        // registered. The other five arguments are the same types the other offer updater
        // definitions fetch.
        return OfferUpdaterPerValue(
            scope.get<OrderItemRepositoryImpl>(),
            scope.get<OfferInOrderRepositoryImpl>(),
            scope.get<EventBus>(),
            scope.get<FinancierUtils>(),
            scope.get<GlobalValueUtils>(),
            scope.get<OfferActivationInOtherOrdersBusiness>(),
            scope.get<CheckAvailableActivationsBusiness>()
        )
    }
}
