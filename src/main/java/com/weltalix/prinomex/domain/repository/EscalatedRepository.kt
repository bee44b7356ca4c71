/*
 * Queries escalated products for lists of product ids, with or without a subsidiary, and escalated
 * ids for a product. It also reads the discount of an escalated range for a product quantity on a
 * given date.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.EscalatedProduct

interface EscalatedRepository {
    suspend fun getEscalatedProductListFromProductOnlyMaxEscalatedIdList(
        productsIds: List<String>,
        subsidiaryId: String
    ): List<EscalatedProduct>

    suspend fun getEscalatedProductListAsync(productsIds: List<String>): List<EscalatedProduct>

    suspend fun getEscalatedProductListAsync(productsIds: List<String>, subsidiaryId: String): List<EscalatedProduct>

    /**
     * The result is nullable, so callers must handle a product that has no escalated id.
     */
    suspend fun getEscalatedIdAsync(productId: String): String?

    suspend fun getEscalatedIdProduct(
        subsidiaryId: String,
        productId: String,
        currentDate: String
    ): String?

    suspend fun getDiscountInEscalatedRangeProduct(
        subsidiaryId: String,
        productId: String,
        amountProductInOrder: Int,
        currentDate: String
    ): Double?
}
