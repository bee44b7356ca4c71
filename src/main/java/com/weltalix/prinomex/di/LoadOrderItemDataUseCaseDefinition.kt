/*
 * Builds a LoadOrderItemDataUseCase for Koin, resolving its single argument, the product
 * repository implementation, from the given scope.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.orderItem.LoadOrderItemDataUseCase
import com.weltalix.prinomex.data.repository.ProductRepositoryImpl
import com.weltalix.prinomex.domain.usecase.special.SpecialUseCase
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object LoadOrderItemDataUseCaseDefinition :
    Function2<Scope, DefinitionParameters, LoadOrderItemDataUseCase> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): LoadOrderItemDataUseCase {
        // Resolution is by the concrete ProductRepositoryImpl type, so a definition must exist
        // under that type in the scope.
        return LoadOrderItemDataUseCase(
            scope.get<ProductRepositoryImpl>()
        )
    }
}
