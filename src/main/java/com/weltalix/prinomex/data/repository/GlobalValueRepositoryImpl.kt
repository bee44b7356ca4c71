/*
 * Reads and writes one settings record through GlobalValueDao, and decides whether a full sync is
 * due by comparing the stored last-full-sync time with an hour limit from AppParamsRepository.
 * getFirstAsync wraps getFirstNullableAsync with a fallback record, so callers never handle null.
 * Writes either update, or update then insert when no row matched. Failures in the sync check are
 * logged, and IllegalArgumentException becomes PhoneHasInvalidDateException.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.data.local.dao.GlobalValueDao
import com.weltalix.prinomex.domain.model.GlobalValue
import com.weltalix.prinomex.domain.repository.AppParamsRepository
import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import com.weltalix.prinomex.exception.PhoneHasInvalidDateException
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.sealedClasses.AppParamsTypeKeyId
import com.weltalix.prinomex.utils.extensions.isBlankOrEmpty

import java.text.SimpleDateFormat
import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.Interval

class GlobalValueRepositoryImpl(
    private val globalValueDao: GlobalValueDao,
    private val appParamsRepository: AppParamsRepository
) :
    GlobalValueRepository {

    override suspend fun getFirstAsync(): GlobalValue {
        // The fallback is built here and never saved, so every call without a stored row gets a
        // fresh default.
        return getFirstNullableAsync() ?: GlobalValue(1, null, "1.0.28.9", "", "", false, "", "", false)
    }

    override suspend fun getFirstNullableAsync(): GlobalValue? {
        return globalValueDao.getFirst()
    }

    override suspend fun updateAsync(globalValue: GlobalValue): Int {
        return globalValueDao.update(globalValue)
    }

    override suspend fun updateOrInsertAsync(globalValue: GlobalValue) {
        val result = globalValueDao.update(globalValue)

        // The DAO update returns the number of rows changed; zero means no stored row matched, so
        // the record is inserted instead.
        if (result == 0){
            globalValueDao.insert(globalValue)
        }
    }

    // A full sync is required when the last one is older than the SyncLimit parameter (in hours)
    override suspend fun isFullSyncObligatory(): Boolean {
        // Starting at true means any other caught exception, such as a ParseException from a blank
        // or malformed lastFullSync, still requires a full sync.
        var isObligatory = true

        try {
            val lastSyncString = getFirstAsync().lastFullSync
            // The 24-hour pattern the sync writes lastFullSync in; lastFullSync must be in this
            // exact format or parse throws.
            val lastDateFullSync = DateTime(SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.getDefault()).parse(lastSyncString))

            // A missing parameter or value gives 0 hours, which any elapsed time meets. A
            // non-numeric value throws NumberFormatException, an IllegalArgumentException
            // subclass, so it surfaces as PhoneHasInvalidDateException.
            val fullSyncParam = appParamsRepository.getAppParamsByKeyIdAsync(AppParamsTypeKeyId.SyncLimit)?.value?.toInt() ?: 0
            val currentDate = DateTime.now()

            isObligatory = if (!lastSyncString.isBlankOrEmpty()) {
                // Example: last sync at 10:00, now 15:30 the next day, gives 29 whole hours; with
                // SyncLimit 24, 29 >= 24 returns true.
                Interval(lastDateFullSync, currentDate).toDuration().standardHours >= fullSyncParam
            } else {
                true
            }
        }catch (e: Exception) {
            e.printStackTrace()
            SafeCrashlytics.logException(e)
            // Joda's Interval rejects an end before its start, so a stored sync time later than
            // the device clock lands here.
            if (e is IllegalArgumentException){
                throw PhoneHasInvalidDateException()
            }
        }

        return isObligatory
    }

    override suspend fun updateSelectCompanyIdAsync(subsidiaryId: String): Int {
        return globalValueDao.updateSelectCompanyId(subsidiaryId)
    }

    override suspend fun updateSelectClientAsync(clientId: String): Int {
        return globalValueDao.updateSelectClient(clientId)
    }

    override suspend fun getSelectedClientId(): String? = globalValueDao.getSelectedClientId()
}
