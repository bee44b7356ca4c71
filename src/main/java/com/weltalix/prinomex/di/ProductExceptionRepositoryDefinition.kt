/*
 * Builds a ProductExceptionRepositoryImpl for Koin with one dependency, its ProductExceptionDao,
 * taken from the scope the definition runs in.
 */
package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.dao.ProductExceptionDao
import com.weltalix.prinomex.data.repository.ProductExceptionRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

object ProductExceptionRepositoryDefinition : (Scope, DefinitionParameters) -> ProductExceptionRepositoryImpl {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ProductExceptionRepositoryImpl {

        // Resolution fails with Koin's missing-definition error if ProductExceptionDao is not
        // registered.
        return ProductExceptionRepositoryImpl(
            productExceptionDao = scope.get<ProductExceptionDao>()
        )
    }
}
