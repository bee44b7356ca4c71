/*
 * Builds an OfferFragmentPresenter by resolving seven repositories and FinancierUtils from the
 * scope passed in.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.repository.AppParamsRepository
import com.weltalix.prinomex.model.repository.OfferActivatorProductRepository
import com.weltalix.prinomex.model.repository.OfferInOrderRepository
import com.weltalix.prinomex.model.repository.OfferRepository
import com.weltalix.prinomex.model.repository.OrderItemRepository
import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.presenter.OfferFragmentPresenter
import com.weltalix.prinomex.utils.FinancierUtils
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object OfferFragmentPresenterFactory : (Scope, DefinitionParameters) -> OfferFragmentPresenter {
    /**
     * OfferRepository is requested twice, as the first and fifth arguments. Both calls hit the
     * same definition, so they yield one shared object when that definition is single or scoped.
     * The definition parameters are unused.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters) = OfferFragmentPresenter(
        scope.get<OfferRepository>(),
        scope.get<ProductRepository>(),
        scope.get<AppParamsRepository>(),
        scope.get<OfferActivatorProductRepository>(),
        scope.get<OfferRepository>(),
        scope.get<OfferInOrderRepository>(),
        scope.get<OrderItemRepository>(),
        scope.get<FinancierUtils>()
    )
}
