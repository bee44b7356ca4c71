/*
 * Creates a LoadOrderItemDataUseCase backed by a product repository that is resolved by its
 * concrete ProductRepositoryImpl type, so that class must be registered as such; the parameters
 * are unused.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.corebusiness.orderItem.LoadOrderItemDataUseCase
import com.weltalix.prinomex.data.repository.ProductRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadOrderItemDataDefinition : (Scope, DefinitionParameters) -> LoadOrderItemDataUseCase {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ) = LoadOrderItemDataUseCase(
        productRepository = scope.get<ProductRepositoryImpl>()
    )
}
