/*
 * Declares one suspend read that returns every ProductForYouProductList item as a list.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.ProductForYouProductList

interface ProductForYouProductListRepository {
    suspend fun allItemsMagicListAsync(): List<ProductForYouProductList>
}
