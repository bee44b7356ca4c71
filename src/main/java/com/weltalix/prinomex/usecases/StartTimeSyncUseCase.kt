/*
 * Computes the delay in milliseconds before the next sync should start. It reads the last partial
 * sync time from the stored global value, measures how long ago that was, and returns what remains
 * of the regular interval.
 */
package com.weltalix.prinomex.usecases

import com.weltalix.prinomex.model.repository.GlobalValueRepository
import com.weltalix.prinomex.utils.DateUtils
import org.koin.core.KoinComponent

//WORKER - VALUES NEEDED TO MAKE SYNC
class StartTimeSyncUseCase(private val globalRepository: GlobalValueRepository) : KoinComponent {

  suspend fun executeAsync(
    regularSyncMilliseconds: Long
  ): Long {
    // Only the first stored global value is read; its lastPartialSync string drives the whole
    // calculation.
    val globalValue = globalRepository.getFirstAsync()
    return execute(regularSyncMilliseconds, globalValue.lastPartialSync)
  }
  
  private fun execute(
    regularSyncMilliseconds: Long,
    lastPartialSync: String
  ): Long {
    val syncTimeStartMilliseconds = getSyncTimeStartInMilliseconds(
      regularSyncMilliseconds,
      getMillisecondsAlreadyPassed(lastPartialSync)
    )
    return syncTimeStartMilliseconds
  }
  
  private fun getMillisecondsAlreadyPassed(lastPartialSync: String): Long {
    val currentDateTime = DateUtils.getDateTime().toString()
    val formattedLastSync = DateUtils.transformDateTimeInTimestamp(
      lastPartialSync,
      "dd/MM/yyyy HH:mm:ss"
    )
    val formattedStartSync = DateUtils.transformDateTimeInTimestamp(currentDateTime)
    return formattedStartSync - formattedLastSync
  }
  
  private fun getSyncTimeStartInMilliseconds(
    regularSyncMilliseconds: Long,
    syncTimeAlreadyPassed: Long
  ): Long {
    // The result is clamped at zero. With an interval of 60000 and 45000 already passed, this
    // returns 15000; with 70000 passed, it returns 0 so the sync starts at once.
    return if (syncTimeAlreadyPassed >= regularSyncMilliseconds) 0 else regularSyncMilliseconds - syncTimeAlreadyPassed
  }
}
