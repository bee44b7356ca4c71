package com.weltalix.prinomex.data.repository.store

import com.weltalix.prinomex.data.local.datasource.abstraction.store.ProductStoreLocalDataSource
import com.weltalix.prinomex.domain.repository.store.ProductStoreRepository

/**
 * Implements ProductStoreRepository over its local data source; it adds no members of its own.
 */
class ProductStoreRepositoryImpl(
    private val productStoreLocalDataSource: ProductStoreLocalDataSource
) : ProductStoreRepository
