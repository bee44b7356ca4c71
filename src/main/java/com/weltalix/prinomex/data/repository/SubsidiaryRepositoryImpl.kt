/*
 * Fetches, inserts and deletes subsidiary records through the DAO. Both id lookups go through
 * findUserSubsidiaryNullableAsync. The nullable form hands back null for an id the DAO does not
 * find, while findUserSubsidiaryAsync turns that null into SubsidiaryNotFoundException.
 * globalValueUtils comes from Koin rather than the constructor, and only the supervisor lookup
 * uses it.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.SubsidiaryDao
import com.weltalix.prinomex.domain.model.Subsidiary
import com.weltalix.prinomex.domain.repository.SubsidiaryRepository
import com.weltalix.prinomex.exception.SubsidiaryNotFoundException

import org.koin.core.KoinComponent
import org.koin.core.inject

class SubsidiaryRepositoryImpl(
    private val subsidiaryDao: SubsidiaryDao
) : KoinComponent, SubsidiaryRepository {
    /**
     * Resolved lazily by Koin's inject() on first access, so a Koin definition for
     * GlobalValueUtils must exist by the time getUserSupervisorIdAsync runs.
     */
    private val globalValueUtils: GlobalValueUtils by inject()

    /**
     * This is the single path both lookups share. Any change to the DAO query here affects the
     * nullable and the throwing variants alike.
     */
    suspend fun findUserSubsidiaryNullableAsync(subsidiaryId: String): Subsidiary? {
        return subsidiaryDao.getUserSubsidiaryPermission(subsidiaryId)
    }

    override suspend fun getNullableSubsidiaryAsync(subsidiaryId: String): Subsidiary? =
        findUserSubsidiaryNullableAsync(subsidiaryId)

    /**
     * The exception carries the requested subsidiaryId, so callers can report which id was
     * missing.
     */
    override suspend fun findUserSubsidiaryAsync(subsidiaryId: String): Subsidiary {
        return findUserSubsidiaryNullableAsync(subsidiaryId) ?: throw SubsidiaryNotFoundException(
            subsidiaryId
        )
    }


    override suspend fun insertAsync(subsidiaries: Array<Subsidiary>) {
        subsidiaryDao.insert(*subsidiaries)
    }

    override suspend fun deleteAllAsync() {
        subsidiaryDao.deleteAll()
    }

    override suspend fun getUserSupervisorIdAsync(): String? {
        // Scoped to the current subsidiary. It returns null when the DAO finds no supervisor id.
        return subsidiaryDao.getUserSupervisorId(globalValueUtils.getSafeSubsidiaryId())
    }

    override suspend fun getAllAsync(): List<Subsidiary> {
        return subsidiaryDao.getAll()
    }

}
