/*
 * Assembles the product-list use case for Koin from six collaborators resolved out of the given
 * scope: repositories for the list, products and order items, plus shared global values,
 * product-data loading and business-rule checks.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.CheckBusinessRulesBusiness
import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductDataUseCase
import com.weltalix.prinomex.domain.repository.MyProductListRepository
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.domain.usecase.myProductList.MyProductListUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object MyProductListDefinition : Function2<Scope, DefinitionParameters, MyProductListUseCase> {
    /**
     * Every dependency is resolved eagerly in argument order, so the first unregistered type stops
     * construction before the use case exists.
     */
    override fun invoke(scope: Scope, definitionParameters: DefinitionParameters): MyProductListUseCase =
        MyProductListUseCase(
            scope.get<MyProductListRepository>(),
            scope.get<GlobalValueUtils>(),
            scope.get<ProductRepository>(),
            scope.get<LoadProductDataUseCase>(),
            scope.get<CheckBusinessRulesBusiness>(),
            scope.get<OrderItemRepository>(),
        )
}
