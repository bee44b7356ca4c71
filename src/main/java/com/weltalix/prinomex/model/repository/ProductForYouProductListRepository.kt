/*
 * Fetches all ProductForYouProductList rows from the DAO for the current subsidiary and client.
 */
package com.weltalix.prinomex.model.repository

import com.weltalix.prinomex.model.ProductForYouProductList
import com.weltalix.prinomex.model.dao.ProductForYouProductListDao
import com.weltalix.prinomex.utils.GlobalValueUtils

class ProductForYouProductListRepository(
        private val productForYouProductListDao: ProductForYouProductListDao,
        private val globalValueUtils: GlobalValueUtils
) {

    suspend fun allItemsMagicListAsync(): List<ProductForYouProductList> {
        // Both ids are read from GlobalValueUtils at call time, so results follow any change to
        // the current selection.
        return productForYouProductListDao.allItemsMagicList(globalValueUtils.safeSubsidiaryId, globalValueUtils.clientId)
    }
}
