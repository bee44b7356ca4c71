/*
 * Builds an OfferAutomaticFragmentPresenter from the Koin scope it is invoked with, resolving
 * seven dependencies by type: six repositories and FinancierUtils.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.repository.BonusProductRepository
import com.weltalix.prinomex.model.repository.OfferActivatorProductRepository
import com.weltalix.prinomex.model.repository.OfferInOrderRepository
import com.weltalix.prinomex.model.repository.OfferRepository
import com.weltalix.prinomex.model.repository.OrderItemRepository
import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.presenter.OfferAutomaticFragmentPresenter
import com.weltalix.prinomex.utils.FinancierUtils
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OfferAutomaticFragmentPresenterFactory :
    (Scope, DefinitionParameters) -> OfferAutomaticFragmentPresenter {
    /**
     * Arguments are positional, so their order follows the presenter constructor. Koin throws when
     * any requested type has no definition reachable from this scope. The definition parameters
     * are never read.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) = OfferAutomaticFragmentPresenter(
        scope.get<ProductRepository>(),
        scope.get<OrderItemRepository>(),
        scope.get<OfferInOrderRepository>(),
        scope.get<OfferActivatorProductRepository>(),
        scope.get<BonusProductRepository>(),
        scope.get<OfferRepository>(),
        scope.get<FinancierUtils>()
    )
}
