/*
 * Builds the offer selection presenter when Koin resolves it in that view's scope. It takes the
 * product, order item and offer-in-order repositories from the scope and hands them to the
 * constructor in that order.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.repository.OfferInOrderRepository
import com.weltalix.prinomex.model.repository.OrderItemRepository
import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.presenter.SelectOfferViewPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object SelectOfferViewPresenterFactory : Function2<Scope, DefinitionParameters, SelectOfferViewPresenter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SelectOfferViewPresenter {
        // A missing definition for any of these three repositories makes Koin throw before the
        // presenter is built.
        val productRepository = scope.get<ProductRepository>()
        val orderItemRepository = scope.get<OrderItemRepository>()
        val offerInOrderRepository = scope.get<OfferInOrderRepository>()
        return SelectOfferViewPresenter(
            productRepository,
            orderItemRepository,
            offerInOrderRepository
        )
    }
}
