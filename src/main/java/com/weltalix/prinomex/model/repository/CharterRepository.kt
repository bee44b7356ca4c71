/*
 * Reads charters from the DAO, either all those for the current safe subsidiary id or those for a
 * given client id.
 */
package com.weltalix.prinomex.model.repository

import com.weltalix.prinomex.model.Charter
import com.weltalix.prinomex.model.dao.CharterDao
import com.weltalix.prinomex.utils.GlobalValueUtils

class CharterRepository(
    private val charterDao: CharterDao,
    private val globalValueUtils: GlobalValueUtils
) {

    suspend fun listAsync(): List<Charter> =
        charterDao.getAll(globalValueUtils.getSafeSubsidiaryId())

    /**
     * Only the client id is passed here, with no subsidiary filter.
     */
    suspend fun getByClientId(clientId: String): List<Charter> =
        charterDao.getByClientId(clientId)

}
