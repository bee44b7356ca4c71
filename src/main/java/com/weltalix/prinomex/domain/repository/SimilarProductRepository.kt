/*
 * Declares two suspend reads of similar products: one matched by product ids, the other by the
 * similar-product ids themselves.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.SimilarProduct

interface SimilarProductRepository {
    suspend fun getSimilarProductsListFromProductsIdsAsync(productsIds: List<String>): List<SimilarProduct>
    suspend fun getSimilarProductsListFromSimilarProductsIds(productsIds: List<String>): List<SimilarProduct>
}
