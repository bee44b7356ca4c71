/*
 * Forwards charter lookups to CharterDao, adding the subsidiary from
 * globalValueUtils.safeSubsidiaryId for listAsync and getAllByClientId. That value is read on each
 * call, so a change takes effect at the next query.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.CharterDao
import com.weltalix.prinomex.domain.model.Charter
import com.weltalix.prinomex.domain.repository.CharterRepository

internal class CharterRepositoryImpl(
    private val charterDao: CharterDao,
    private val globalValueUtils: GlobalValueUtils,
) : CharterRepository {
    override suspend fun listAsync(): List<Charter> =
        charterDao.getAll(globalValueUtils.safeSubsidiaryId)

    /**
     * Unlike getAllByClientId, this uses the DAO overload without a subsidiary.
     */
    override suspend fun getByClientId(clientId: String): List<Charter> =
        charterDao.getByClientId(clientId)

    override suspend fun getAllByClientId(clientId: String): List<Charter> =
        charterDao.getByClientId(clientId, globalValueUtils.safeSubsidiaryId)

    /**
     * This query and the next two take no arguments, so all their filtering is inside the DAO.
     */
    override suspend fun getListOfOpenChartersTheClients(): List<Charter> =
        charterDao.getListOfOpenChartersTheClients()

    override suspend fun getTheListOfLateLettersFromClients(): List<Charter> =
        charterDao.getTheListOfLateLettersFromClients()

    override suspend fun getListOfChartersDownloadedFromTheClients(): List<Charter> =
        charterDao.getListOfChartersDownloadedFromTheClients()
}
