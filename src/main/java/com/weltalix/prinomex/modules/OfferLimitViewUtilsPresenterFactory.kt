/*
 * Creates an OfferLimitViewUtilsPresenter from OrderItemRepository and OfferInOrderRepository,
 * both resolved through the given scope.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.repository.OfferInOrderRepository
import com.weltalix.prinomex.model.repository.OrderItemRepository
import com.weltalix.prinomex.presenter.OfferLimitViewUtilsPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OfferLimitViewUtilsPresenterFactory :
    (Scope, DefinitionParameters) -> OfferLimitViewUtilsPresenter {
    /**
     * The definition parameters are ignored. Because the module registers this as a factory, the
     * repositories are looked up again on each creation.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) = OfferLimitViewUtilsPresenter(
        scope.get<OrderItemRepository>(),
        scope.get<OfferInOrderRepository>()
    )
}
