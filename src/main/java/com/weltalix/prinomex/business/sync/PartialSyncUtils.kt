/*
 * Runs an incremental sync against a remote service and reports its progress over an EventBus.
 * syncAsync builds a request from the stored global value and sends it to the host and port read
 * from app params. It then passes each element of the response body to the save use case and waits
 * for the jobs that use case reports. If anything was saved, onAfterSaveEntitiesAsync stamps the
 * time of this sync and posts the finish events. The request call, job list and coroutine scope
 * inherited from SyncUtils are stored during a run so that cancelSync can stop it.
 */
package com.weltalix.prinomex.business.sync

import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.business.corebusiness.sync.RequestSynchronizeUseCase
import com.weltalix.prinomex.business.corebusiness.sync.SaveDataSyncUseCase
import com.weltalix.prinomex.business.corebusiness.sync.StartAutoPartialSyncUseCase
import com.weltalix.prinomex.business.corebusiness.sync.StartTimeSyncBusiness
import com.weltalix.prinomex.business.events.DownloadProgressUpdateEvent
import com.weltalix.prinomex.business.events.PartialSyncFailedEvent
import com.weltalix.prinomex.business.events.PartialSyncOnCompletionEvent
import com.weltalix.prinomex.business.events.PartialSyncStartedEvent
import com.weltalix.prinomex.business.events.PartialSyncSuccessfullyFinishedEvent
import com.weltalix.prinomex.business.events.SyncTableSavingFinishedEvent
import com.weltalix.prinomex.business.events.SyncTableSavingStartedEvent
import com.weltalix.prinomex.data.remote.NetworkServiceProvider
import com.weltalix.prinomex.data.repository.AppParamsRepositoryImpl
import com.weltalix.prinomex.data.repository.GlobalValueRepositoryImpl
import com.weltalix.prinomex.domain.model.GlobalValue
import com.weltalix.prinomex.exception.PartialSyncFailedException
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.extensions.nonNullable
import com.weltalix.prinomex.utils.extensions.safeRun

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus

class PartialSyncUtils (
    private val networkServiceProvider: NetworkServiceProvider,
    private val eventBus: EventBus,
    private val globalValueRepository: GlobalValueRepositoryImpl,
    private val appParamsRepository: AppParamsRepositoryImpl,
    private val startTimeSyncBusiness: StartTimeSyncBusiness,
    private val startAutoPartialSyncUseCase: StartAutoPartialSyncUseCase,
    private val requestSynchronizeUseCase: RequestSynchronizeUseCase,
    private val saveDataSyncUseCase: SaveDataSyncUseCase
): SyncUtils() {

    companion object {
        /**
         * The flag lives in the companion object, so every instance shares it, and an
         * AtomicBoolean makes updates from any thread visible to the others. syncAsync sets it,
         * and onAfterSaveEntitiesAsync, onSyncCompletion and cancelSync clear it.
         */
        var performingPartialSync: AtomicBoolean = AtomicBoolean(false)
    }

    /**
     * Starts the sync in a new scope on the IO dispatcher and marks it as automatic. The returned
     * Job lets the caller cancel the sync or wait for it.
     */
    fun partialSync(): Job {
        return CoroutineScope(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler).launch {
             syncAsync(true)
        }
    }

    /**
     * isAutoSync defaults to false for manual callers. The flag is set before the context switch,
     * so other threads see a running sync right away.
     */
    suspend fun syncAsync(isAutoSync: Boolean = false) {
        performingPartialSync.set(true)

        withContext(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            // The scope is kept in the inherited field so that cancelSync can cancel this block
            // through cancelCoroutineScopeSync.
            coroutineScopeSync = this

            eventBus.post(PartialSyncStartedEvent())

            LoggerUtil.printlnInDebug("PartialSyncUtils: - partialSync - Init")

            // The same global value is used to build the request and is later updated with the
            // sync time.
            val globalValue = globalValueRepository.getFirstAsync()

            val request = requestSynchronizeUseCase.executeAsync(globalValue)

            LoggerUtil.printlnInDebug("PartialSyncUtils: - request = $request")

            val serviceUrl = appParamsRepository.getSyncHostValueAsync()
            val servicePort = appParamsRepository.getSyncPortValueAsync()

            LoggerUtil.printlnInDebug("PartialSyncUtils: - pre response")

            // The call is kept in the inherited field so that cancelSyncRequest can abort it while
            // it is running.
            mCallSyncRequest = networkServiceProvider.getServiceSync(
                getConProgress = true,
                serviceUrl = serviceUrl,
                servicePort = servicePort,
                type = "PartialSync - isAutoSync = $isAutoSync"
            ).sync(request)

            // execute runs synchronously on this IO thread. If there is no call or no response,
            // the block returns without posting any event.
            val response  = mCallSyncRequest?.execute() ?: return@withContext

            LoggerUtil.printlnInDebug("PartialSyncUtils: - pos response.isSuccessful - ${response.isSuccessful}")

            // A non-successful HTTP status posts the failed event and logs an exception built from
            // the error body text. When there is no error body, nonNullable supplies the value
            // instead of null.
            if(!response.isSuccessful) {
                eventBus.post(PartialSyncFailedEvent())
                safeRun {
                    SafeCrashlytics.logException(
                        PartialSyncFailedException(
                            response.errorBody()?.charStream().use { it?.readText() }.nonNullable()
                        )
                    )
                }
                return@withContext
            }

            // This stays false for a null or empty body, so no timestamp is written and no finish
            // event is posted in that case.
            var savedAnyResponse = false

            response.body()?.forEach { syncResponse ->
                savedAnyResponse = true
                eventBus.post(SyncTableSavingStartedEvent())

                // The use case hands back each job it creates through the callback, and the job is
                // added to the inherited syncJobs list that cancelSyncJobs works on.
                saveDataSyncUseCase.execute(
                    syncResponse = syncResponse,
                    onJobCallback = {job ->
                        syncJobs.add(job)
                    },
                    isFullSync = false,
                    isAutomatic = isAutoSync
                )

                // Each collected job is joined in turn, so the next response element is saved only
                // after these jobs end. For an automatic sync, each job is started explicitly
                // before the join.
                syncJobs.forEach {
                    if(isAutoSync) it.start()
                    it.join()
                }

                LoggerUtil.printlnInDebug("PartialSyncUtils - pos job join")
            }

            // Runs once after all sync responses are saved
            if (savedAnyResponse) onAfterSaveEntitiesAsync(globalValue)
        }
    }

    /**
     * Called once after every element of the response body has been saved, so the flag reset,
     * timestamp update and both finish events happen once; an empty or null body never reaches here.
     */
    override suspend fun onAfterSaveEntitiesAsync(globalValue: GlobalValue) {
        performingPartialSync.set(false)

        // The time of this partial sync is stored as a formatted date-and-time string, not as a
        // raw timestamp.
        globalValue.lastPartialSync = DateUtils.transformFormatDateDayAndMonthAndYearWithTime(
            DateUtils.getTimeStamp()
        )

        globalValueRepository.updateOrInsertAsync(
            globalValue
        )

        LoggerUtil.printlnInDebug("PartialSyncUtils - partialSync - Finish")
        eventBus.post(SyncTableSavingFinishedEvent())
        eventBus.post(PartialSyncSuccessfullyFinishedEvent())
    }


    /**
     * Clears the flag and posts the completion event. A non-null throwable is logged as a
     * cancellation, and a null one as a normal finish.
     */
    override fun onSyncCompletion(throwable: Throwable?) {
        performingPartialSync.set(false)
        eventBus.post(PartialSyncOnCompletionEvent())
        LoggerUtil.printlnInDebug("PartialSyncUtils: Partial - ${if(throwable != null) "IsCancelling" else "Finish"}")
    }

    /**
     * Synchronizing on the instance keeps two concurrent cancel calls from interleaving. The flag
     * is cleared first, then the network call, the save jobs and finally the scope are cancelled,
     * all inside safeRun.
     */
    override fun cancelSync() {
        synchronized(this) {
            safeRun {
                performingPartialSync.set(false)
                cancelSyncRequest()
                cancelSyncJobs()
                cancelCoroutineScopeSync()
            }
        }
    }

    private suspend fun fakeSyncAsync() {
        performingPartialSync.set(true)

        withContext(Dispatchers.IO) {
            coroutineScopeSync = this

            eventBus.post(PartialSyncStartedEvent())

            delay(10000)

            EventBus.getDefault().post(DownloadProgressUpdateEvent(1))

            delay(2000)

            EventBus.getDefault().post(DownloadProgressUpdateEvent(10))

            delay(3000)

            EventBus.getDefault().post(DownloadProgressUpdateEvent(25))

            delay(3000)

            EventBus.getDefault().post(DownloadProgressUpdateEvent(50))

            delay(5000)

            EventBus.getDefault().post(DownloadProgressUpdateEvent(80))

            delay(2000)

            EventBus.getDefault().post(DownloadProgressUpdateEvent(100))

            delay(1000)

            eventBus.post(SyncTableSavingStartedEvent())

            delay(10000)

            eventBus.post(SyncTableSavingFinishedEvent())
            performingPartialSync.set(false)
            eventBus.post(PartialSyncSuccessfullyFinishedEvent())
        }
    }
}
