/*
 * Manages a customer's product list keyed by subsidiary, client and product id: lookup of one
 * entry or all for a customer, plus add, set amount and remove.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.MyProductList

interface MyProductListRepository {
    suspend fun getMyProductListByProductId(
        subsidiaryId: String,
        clientId: String,
        productId: String
    ): MyProductList?

    suspend fun getMyProductListByCustomer(
        subsidiaryId: String,
        clientId: String
    ): List<MyProductList>

    suspend fun addProductToList(myProductList: MyProductList)

    suspend fun setProductAmount(myProductList: MyProductList)

    /**
     * Removal takes the three ids instead of a MyProductList.
     */
    suspend fun removeProductFromList(subsidiaryId: String, clientId: String, productId: String)
}
