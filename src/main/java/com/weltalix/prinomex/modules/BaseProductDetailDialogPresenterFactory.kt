/*
 * Creates the product detail dialog presenter by resolving its product, order item and subgroup
 * repositories from the Koin scope that requests it.
 */
package com.weltalix.prinomex.modules

import com.weltalix.prinomex.model.repository.OrderItemRepository
import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.model.repository.SubGroupRepository
import com.weltalix.prinomex.presenter.ProductDetailDialogPresenter
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BaseProductDetailDialogPresenterFactory {
    /**
     * Because the definition is scoped, this runs once per scope instance, and later requests
     * within that scope reuse the presenter built here.
     */
    operator fun invoke(scope: Scope, params: DefinitionParameters): ProductDetailDialogPresenter = with(scope) {
        ProductDetailDialogPresenter(
            get(ProductRepository::class, null, null),
            get(OrderItemRepository::class, null, null),
            get(SubGroupRepository::class, null, null)
        )
    }
}
