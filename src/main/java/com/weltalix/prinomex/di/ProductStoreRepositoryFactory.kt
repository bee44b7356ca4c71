package com.weltalix.prinomex.di

import com.weltalix.prinomex.data.repository.store.ProductStoreRepositoryImpl
import com.weltalix.prinomex.domain.repository.store.ProductStoreRepository
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The dependency resolved here has the same ProductStoreRepository type this implementation
 * presumably fulfils; if bound to that type, resolution would recurse.
 */
val provideProductStoreRepository = { scope: Scope, _: DefinitionParameters ->
    val productRepository: ProductStoreRepository = scope.get()
    ProductStoreRepositoryImpl(productRepository)
}
