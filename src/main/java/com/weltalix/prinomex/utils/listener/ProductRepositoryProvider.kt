/*
 * Obtains a ProductRepository through Koin, resolved lazily when productRepository is first read.
 */
package com.weltalix.prinomex.utils.listener

import com.weltalix.prinomex.model.repository.ProductRepository
import org.koin.core.KoinComponent
import org.koin.core.inject

class ProductRepositoryProvider: KoinComponent {
    val productRepository : ProductRepository by inject()
}
