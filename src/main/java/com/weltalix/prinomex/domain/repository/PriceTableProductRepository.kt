/*
 * Declares suspend queries on price table products: whether a product has a frozen price, with or
 * without naming a price table, and the frozen-price products of a subsidiary, optionally narrowed
 * to a list of ids.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.PriceTableProduct

interface PriceTableProductRepository {
    suspend fun productHasFrozenPrice(productId: String): Boolean
    suspend fun productHasFrozenPrice(productId: String, priceTableId: String): Boolean
    suspend fun getPriceListByCurrentClientByProductId(subsidiaryId: String, clientId: String, productId: String): PriceTableProduct?
    suspend fun getFrozenPriceProductsByList(subsidiaryId: String, productIds: List<String>): List<PriceTableProduct>
    suspend fun getFrozenPriceProducts(subsidiaryId: String): List<PriceTableProduct>
}
