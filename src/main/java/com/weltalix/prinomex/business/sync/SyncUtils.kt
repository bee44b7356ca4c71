/*
 * Base for sync classes that keeps the handles a running sync may need to stop: a coroutine scope,
 * a Retrofit call for the sync request and a list of launched jobs. Subclasses define cancelSync
 * and completion handling, and can combine the protected cancel helpers.
 */
package com.weltalix.prinomex.business.sync

import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.data.remote.response.dto.SyncResponse
import com.weltalix.prinomex.domain.model.GlobalValue
import com.weltalix.prinomex.utils.extensions.safeRun
import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import retrofit2.Call

abstract class SyncUtils {
    protected var coroutineScopeSync: CoroutineScope? = null
    protected var mCallSyncRequest: Call<List<SyncResponse>>? = null
    protected val syncJobs: ArrayList<Job> = arrayListOf()

    /**
     * This is recomputed from the current timestamp on every read, so two reads can differ.
     */
    protected val syncDate: String
        get() {
            return DateUtils.transformFormatDateDayAndMonthAndYearWithTime(DateUtils.getTimeStamp())
        }

    abstract fun cancelSync()

    abstract fun onSyncCompletion(throwable: Throwable?)

    protected abstract suspend fun onAfterSaveEntitiesAsync(globalValue: GlobalValue)

    protected open fun cancelSyncRequest() {
        safeRun {
            mCallSyncRequest?.cancel()
        }
    }

    protected open fun cancelCoroutineScopeSync() {
        // Cancelling the scope cancels every coroutine launched in it; a null scope is skipped.
        coroutineScopeSync?.cancel(CancellationException())
    }
    
    protected open fun cancelSyncJobs() {
        // Locking on the list keeps cancel-and-clear from interleaving with other code that
        // synchronizes on it.
        synchronized(syncJobs) {
            safeRun {
                syncJobs.forEach { job ->
                    job.cancel(CancellationException())
                }
                syncJobs.clear()
            }
        }
    }
}
