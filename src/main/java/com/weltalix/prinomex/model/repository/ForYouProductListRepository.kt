/*
 * Wraps the for-you product list DAO: it updates rows, reads section names for the current
 * subsidiary and client, and fetches lists by id within the current subsidiary.
 */
package com.weltalix.prinomex.model.repository

import com.weltalix.prinomex.model.ForYouProductList
import com.weltalix.prinomex.model.dao.ForYouProductListDao
import com.weltalix.prinomex.utils.GlobalValueUtils

class ForYouProductListRepository(
    private val forYouProductListDao: ForYouProductListDao,
    private val globalValueUtils: GlobalValueUtils
) {
    suspend fun updateAsync(vararg forYouProductList: ForYouProductList) =
        forYouProductListDao.update(*forYouProductList)

    suspend fun getAllSectionNamesAsync() =
        forYouProductListDao.getAllSectionNames(globalValueUtils.safeSubsidiaryId, globalValueUtils.clientId)

    /**
     * Only the subsidiary id limits this lookup; unlike getAllSectionNamesAsync, the client id is
     * not passed.
     */
    suspend fun getByForYouProductListIds(forYouProductListIds: List<String>) =
        forYouProductListDao.getByForYouProductListIds(forYouProductListIds, globalValueUtils.safeSubsidiaryId)
}
