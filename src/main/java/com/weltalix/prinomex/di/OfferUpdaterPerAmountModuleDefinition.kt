/*
 * Builds an OfferUpdaterPerAmount for Koin with the same seven kinds of dependency, in the same
 * order, as the OfferUpdater definition. All of them are resolved from the scope, and the
 * definition parameters go unused.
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

internal object OfferUpdaterPerAmountModuleDefinition :
    Function2<Scope, DefinitionParameters, OfferUpdaterPerAmount> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): OfferUpdaterPerAmount {
        // The repositories are requested by their concrete Impl classes, so the scope needs
        // definitions registered under those classes. A definition exposed only as
        // OrderItemRepository or OfferInOrderRepository would make scope.get throw.
        return OfferUpdaterPerAmount(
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
