/*
 * Builds the product detail dialog presenter from product, order item and sub group repositories
 * resolved from the Koin scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.domain.repository.SubGroupRepository
import com.weltalix.prinomex.framework.presentation.productDetailDialog.ProductDetailDialogPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProductDetailDialogPresenterFactory : Function2<Scope, DefinitionParameters, ProductDetailDialogPresenter> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ProductDetailDialogPresenter {
        // Unlike the other factories here, these lookups request the domain repository interfaces,
        // so each interface must be bound to an implementation visible from this scope.
        return ProductDetailDialogPresenter(
            scope.get<ProductRepository>(),
            scope.get<OrderItemRepository>(),
            scope.get<SubGroupRepository>()
        )
    }
}
