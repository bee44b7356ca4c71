/*
 * Works out how long to wait before the next partial or full sync. It reads the stored last-sync
 * time from the first global value record, measures the time elapsed since then, and subtracts
 * that from a default delay.
 */
package com.weltalix.prinomex.business.corebusiness.sync

import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.data.repository.GlobalValueRepositoryImpl

import org.koin.core.KoinComponent

class StartTimeSyncBusiness(
    private val globalRepository: GlobalValueRepositoryImpl
): KoinComponent {

    suspend fun executePartialSyncAsync(defaultStartTime: Long): Long {
        val globalValue = globalRepository.getFirstAsync()
        return execute(defaultStartTime, globalValue.lastPartialSync)

    }

    suspend fun executeFullSyncAsync(defaultStartTime: Long): Long{
        val globalValue = globalRepository.getFirstAsync()
        return execute(defaultStartTime, globalValue.lastFullSync)

    }

    private fun execute(
        defaultStartTime: Long,
        lastDateSync: String
    ): Long {
        val millisecondsAlreadyPassed = getMillisecondsAlreadyPassed(lastDateSync)
        return  getSyncTimeStartInMilliseconds(defaultStartTime, millisecondsAlreadyPassed)
    }

    private fun getMillisecondsAlreadyPassed(lastDateSync: String): Long{
        val currentDateTime = DateUtils.dateTime.toString()
        // The stored last-sync string is parsed with an explicit day-first pattern, while the
        // current time goes through the default format of transformDateTimeInTimestamp.
        val timeStampLastPartialSyncDate = DateUtils.transformDateTimeInTimestamp(lastDateSync, "dd/MM/yyyy HH:mm:ss")
        val currentTimestamp = DateUtils.transformDateTimeInTimestamp(currentDateTime)

        return currentTimestamp - timeStampLastPartialSyncDate
    }

    private fun getSyncTimeStartInMilliseconds(defaultStartTime: Long, millisecondsAlreadyPassed: Long):Long{
        // For example, with a default of 600000 and 200000 elapsed, the wait is 400000; with
        // 700000 elapsed, the wait is 0, so the sync starts at once. A negative elapsed value,
        // from a stored time later than now, gives a wait longer than the default.
        return if(millisecondsAlreadyPassed >= defaultStartTime){
            0L
        } else {
            defaultStartTime - millisecondsAlreadyPassed
        }
    }


}
