package com.weltalix.prinomex.data.repository.store

import com.weltalix.prinomex.domain.repository.store.ProductStoreRepository

/**
 * Implements ProductStoreRepository by taking another ProductStoreRepository in its constructor;
 * it adds no members of its own.
 */
class ProductStoreRepositoryImpl(
    private val productStoreRepository: ProductStoreRepository
) : ProductStoreRepository
