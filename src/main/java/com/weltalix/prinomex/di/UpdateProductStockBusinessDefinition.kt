/*
 * Builds an UpdateProductStockBusiness for Koin from a ProductStockRepositoryImpl and an
 * OrderItemRepositoryImpl taken from the scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.UpdateProductStockBusiness
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductStockRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object UpdateProductStockBusinessDefinition :
    Function2<Scope, DefinitionParameters, UpdateProductStockBusiness> {
    /**
     * These lookups ask for the concrete data-layer classes rather than repository interfaces.
     * Koin finds them only if the module registers or binds those exact types.
     */
    override operator fun invoke(
        scope: Scope,
        parameterList: DefinitionParameters
    ): UpdateProductStockBusiness =
        UpdateProductStockBusiness(
            scope.get<ProductStockRepositoryImpl>(),
            scope.get<OrderItemRepositoryImpl>()
        )
}
