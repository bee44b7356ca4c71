package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.local.datasource.abstraction.store.ProductStoreLocalDataSource
import com.weltalix.prinomex.data.repository.store.ProductStoreRepositoryImpl
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The dependency resolved here is the repository's local data source.
 */
val provideProductStoreRepository = { scope: Scope, _: DefinitionParameters ->
    val productStoreLocalDataSource: ProductStoreLocalDataSource = scope.get()
    ProductStoreRepositoryImpl(productStoreLocalDataSource)
}
