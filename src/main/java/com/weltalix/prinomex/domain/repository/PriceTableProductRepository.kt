package com.weltalix.prinomex.domain.repository

interface PriceTableProductRepository {
    /**
     * Answers per product only; takes no subsidiary or client.
     */
    suspend fun productHasFrozenPrice(productId: String): Boolean
}
