/*
 * Creates UpdateProductStockBusiness for Koin from the product stock and order item repositories.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.UpdateProductStockBusiness
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductStockRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdateProductStockDefinition : Function2<Scope, DefinitionParameters, UpdateProductStockBusiness> {
    /**
     * Both repositories are requested by their concrete Impl classes, so the container needs
     * bindings keyed on exactly those types.
     */
    override fun invoke(scope: Scope, params: DefinitionParameters): UpdateProductStockBusiness = UpdateProductStockBusiness(
            scope.get<ProductStockRepositoryImpl>(),
            scope.get<OrderItemRepositoryImpl>(),
    )
}
