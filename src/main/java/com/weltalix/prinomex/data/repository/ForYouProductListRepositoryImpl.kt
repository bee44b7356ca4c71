/*
 * Updates and fetches ForYouProductList rows through ForYouProductListDao.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.ForYouProductListDao
import com.weltalix.prinomex.domain.model.ForYouProductList
import com.weltalix.prinomex.domain.repository.ForYouProductListRepository

class ForYouProductListRepositoryImpl(
    private val forYouProductListDao: ForYouProductListDao,
    private val globalValueUtils: GlobalValueUtils
): ForYouProductListRepository{

    /**
     * The array is spread into the DAO's vararg update, so an empty array passes no rows.
     */
    override suspend fun updateAsync(forYouProductLists: Array<ForYouProductList>) =
        forYouProductListDao.update(*forYouProductLists)

    /**
     * Ids are matched only within the subsidiary held by globalValueUtils.
     */
    override suspend fun getByForYouProductListIds(forYouProductListIds: List<String>) =
        forYouProductListDao.getByForYouProductListIds(forYouProductListIds, globalValueUtils.safeSubsidiaryId)
}
