/*
 * Forwards a customer's product-list operations to MyProductListDao: adding, looking up by
 * customer or by product, removing, and setting an amount. Entries are identified here by
 * subsidiaryId, clientId and productId, passed in that order.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.data.local.dao.MyProductListDao
import com.weltalix.prinomex.domain.model.MyProductList
import com.weltalix.prinomex.domain.repository.MyProductListRepository

/**
 * The class is open and its DAO field is public, so subclasses and other callers can reach
 * myProductListDao directly.
 */
open class MyProductListRepositoryImpl(
    val myProductListDao: MyProductListDao
) : MyProductListRepository {

    override suspend fun addProductToList(myProductList: MyProductList) {
        myProductListDao.addProductToList(myProductList)
    }

    override suspend fun getMyProductListByCustomer(
        subsidiaryId: String,
        clientId: String
    ): List<MyProductList> {
        return myProductListDao.getMyProductListByCustomer(subsidiaryId, clientId)
    }

    override suspend fun getMyProductListByProductId(
        subsidiaryId: String,
        clientId: String,
        productId: String
    ): MyProductList? {
        return myProductListDao.getMyProductListByProductId(subsidiaryId, clientId, productId)
    }

    override suspend fun removeProductFromList(
        subsidiaryId: String,
        clientId: String,
        productId: String
    ) {
        return myProductListDao.removeProductFromList(subsidiaryId, clientId, productId)
    }

    /**
     * The whole MyProductList entity is handed over, so the amount to store must already be set on
     * it.
     */
    override suspend fun setProductAmount(myProductList: MyProductList) {
        myProductListDao.setProductAmount(myProductList)
    }

}
