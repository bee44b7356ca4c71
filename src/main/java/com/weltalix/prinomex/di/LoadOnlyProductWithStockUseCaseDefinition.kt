/*
 * Creates a LoadOnlyProductWithStockUseCase from a product repository and a product stock
 * repository.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.product.validator.LoadOnlyProductWithStockUseCase
import com.weltalix.prinomex.data.repository.ProductRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductStockRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadOnlyProductWithStockUseCaseDefinition : (Scope, DefinitionParameters) -> LoadOnlyProductWithStockUseCase {
    /**
     * The concrete ProductRepositoryImpl and ProductStockRepositoryImpl classes are requested
     * rather than abstractions. Those exact types must therefore be declared in the scope for get
     * to succeed.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): LoadOnlyProductWithStockUseCase = LoadOnlyProductWithStockUseCase(
            scope.get<ProductRepositoryImpl>(), scope.get<ProductStockRepositoryImpl>()
    )
}
