/*
 * Returns every product-for-you list item for the client and subsidiary currently held in
 * GlobalValueUtils, using one ProductForYouProductListDao query.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.ProductForYouProductListDao
import com.weltalix.prinomex.domain.model.ProductForYouProductList
import com.weltalix.prinomex.domain.repository.ProductForYouProductListRepository

class ProductForYouProductListRepositoryImpl(
    private val productForYouProductListDao: ProductForYouProductListDao,
    private val globalValueUtils: GlobalValueUtils,
) : ProductForYouProductListRepository {

    override suspend fun allItemsMagicListAsync(): List<ProductForYouProductList> {
        // The subsidiary is passed first, then the client. The DAO result is returned as it is,
        // without the null-to-empty handling that some of the other repositories apply.
        return productForYouProductListDao.allItemsMagicList(
            globalValueUtils.getSafeSubsidiaryId(),
            globalValueUtils.getClientId()
        )
    }
}
