/*
 * Wraps SubsidiaryDao so callers read and replace subsidiary rows through suspend functions, with
 * a null-returning lookup and a throwing lookup built on it. Only the supervisor lookup reads the
 * current subsidiary id from injected global values.
 */
package com.weltalix.prinomex.model.repository

import com.weltalix.prinomex.exception.SubsidiaryNotFoundException
import com.weltalix.prinomex.model.Subsidiary
import com.weltalix.prinomex.model.dao.SubsidiaryDao
import com.weltalix.prinomex.utils.GlobalValueUtils
import org.koin.core.KoinComponent
import org.koin.core.inject

class SubsidiaryRepository(private val subsidiaryDao: SubsidiaryDao) : KoinComponent {

    /**
     * Resolved through Koin, since the constructor receives only the DAO.
     */
    private val globalValueUtils: GlobalValueUtils by inject()

    suspend fun findUserSubsidiaryNullableAsync(subsidiaryId: String): Subsidiary? {
        return subsidiaryDao.getUserSubsidiaryPermission(subsidiaryId = subsidiaryId)
    }

    /**
     * A missing row becomes a SubsidiaryNotFoundException carrying the requested id, instead of
     * null.
     */
    suspend fun findUserSubsidiaryAsync(subsidiaryId: String): Subsidiary {
        return findUserSubsidiaryNullableAsync(subsidiaryId)
            ?: throw SubsidiaryNotFoundException(subsidiaryId)
    }

    suspend fun insertAsync(subsidiaries: Array<Subsidiary>) {
        subsidiaryDao.insert(*subsidiaries)
    }

    suspend fun deleteAllAsync() {
        subsidiaryDao.deleteAll()
    }

    suspend fun getUserSupervisorIdAsync(): String {
        return subsidiaryDao.getUserSupervisorId(subsidiaryId = globalValueUtils.safeSubsidiaryId)
    }

    suspend fun getAllAsync(): List<Subsidiary> {
        return subsidiaryDao.getAll()
    }

}
