/*
 * Runs a full data sync: it loads the first GlobalValue, asks the sync server for a response,
 * saves that response through SaveDataSyncUseCase, and then marks the full sync as done. syncAsync
 * drives the whole path on an IO coroutine, while saveDataAsync(SyncResponse) saves a response
 * that was fetched elsewhere. Progress reaches listeners only as EventBus events: started,
 * download success, saving progress derived from finished tables, success, failure and completion.
 * The companion flag performingFullSync is shared by every instance. initSyncParams must run
 * before any saving so that the scope, counter and flag are fresh, and cancelSync tears down the
 * stored jobs, call and scope.
 */
package com.weltalix.prinomex.business.sync

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.sync.RequestSynchronizeUseCase
import com.weltalix.prinomex.business.corebusiness.sync.SaveDataSyncUseCase
import com.weltalix.prinomex.business.events.BaseEvent
import com.weltalix.prinomex.business.events.DownloadProgressUpdateEvent
import com.weltalix.prinomex.business.events.FullSyncFailedEvent
import com.weltalix.prinomex.business.events.FullSyncOnCompletionEvent
import com.weltalix.prinomex.business.events.FullSyncStartedEvent
import com.weltalix.prinomex.business.events.FullSyncSuccessfullyFinishedEvent
import com.weltalix.prinomex.business.events.NotAllowedSaveFullSyncResponseInBackgroundEvent
import com.weltalix.prinomex.business.events.SavingDataProgressUpdateEvent
import com.weltalix.prinomex.business.events.SyncDataRetrievingSuccessEvent
import com.weltalix.prinomex.business.events.SyncTableFinishedEvent
import com.weltalix.prinomex.business.events.SyncTableSavingFinishedEvent
import com.weltalix.prinomex.business.events.SyncTableSavingStartedEvent
import com.weltalix.prinomex.data.remote.NetworkServiceProvider
import com.weltalix.prinomex.data.remote.request.RequestSynchronize
import com.weltalix.prinomex.data.remote.response.dto.SyncResponse
import com.weltalix.prinomex.domain.model.GlobalValue
import com.weltalix.prinomex.domain.repository.AppParamsRepository
import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.exception.FullSyncFailedException
import com.weltalix.prinomex.framework.AndroidServicesUtils
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.interfaces.EventObserver

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Response

/**
 * Uses the inherited syncJobs, coroutineScopeSync, mCallSyncRequest and syncDate as per-run state
 * that is shared between the fetch, save and cancel paths.
 */
class FullSyncUtils(
    private val androidServiceUtils: AndroidServicesUtils,
    private val eventBus: EventBus,
    private val networkServiceProvider: NetworkServiceProvider,
    private val orderRepository: OrderRepository,
    private val globalValueRepository: GlobalValueRepository,
    private val appParamsRepository: AppParamsRepository,
    private val requestSynchronizeUseCase: RequestSynchronizeUseCase,
    private val saveDataSyncUseCase: SaveDataSyncUseCase,
    private val globalValueUtils: GlobalValueUtils
) : SyncUtils(), EventObserver {

    companion object {
        /**
         * Set true in initSyncParams and cleared on success, completion, cancel and at the end of
         * the simulated run, so it reads true only while a run is in progress.
         */
        var performingFullSync = AtomicBoolean(false)
    }

    private val numberOfSynchronizedTables = AtomicInteger(0)
    /**
     * Expected number of table-finished events in one full sync, used as the denominator of the
     * saving percentage.
     */
    private val maxOfTableToSync = 33

    init {
        // Registers on the default EventBus, not the injected one, so onMessageEvent only sees
        // events posted to the default bus.
        EventBus.getDefault().register(this)
    }

    /**
     * ASYNC mode delivers each event on a background thread, so several table events can be
     * handled at the same time; this is why the counter is atomic and its increment is
     * synchronized.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    override fun onMessageEvent(event: BaseEvent) {
        when (event) {
            is SyncTableFinishedEvent -> {
                // Table events from partial syncs are ignored, so they never move the full-sync
                // progress.
                if (event.isFullSync) {
                    nextTableHasSynced()
                    val percentage = getTableHasSavingPercentage()
                    LoggerUtil.printlnInDebug(
                        "FullSyncUtils - onMessageEvent - SyncTableFinishedEvent - table = " +
                                "${event.tableName} - POS SET ITEM - tableHasSynced = ${numberOfSynchronizedTables.get()} -> percentage = $percentage%"
                    )
                    // Posted on the default bus, unlike the other progress events, which use the
                    // injected eventBus.
                    EventBus.getDefault().post(SavingDataProgressUpdateEvent(percentage))
                }
            }
        }
    }

    private fun nextTableHasSynced(): Int {
        synchronized(numberOfSynchronizedTables) {
            // The read and the set are two separate operations, so the lock keeps concurrent
            // callers from losing increments; the return value is the count before the increment.
            return numberOfSynchronizedTables.getAndSet(numberOfSynchronizedTables.get() + 1)
        }
    }

    private fun getTableHasSavingPercentage(): Int {
        // Equals count/33*100 truncated: with 11 tables done, (33-11)/33*100 = 66.67, 100-66.67 =
        // 33.33, giving 33; with 33 tables done it gives 100.
        val percentage = (100.0 - ((maxOfTableToSync.toDouble() - numberOfSynchronizedTables.get().toDouble()) / maxOfTableToSync.toDouble()) * 100.0).toInt()
        return getFixTableHasSavingPercentage(percentage)
    }

    /**
     * Any value above 100 is wrapped back down: 40 tables give 121, which becomes 21.
     */
    private fun getFixTableHasSavingPercentage(newPercentage: Int) =
        if (newPercentage > 100) newPercentage - 100 else newPercentage

    /**
     * A new scope is created for each call, and async starts right away; the returned Deferred
     * rethrows any failure when awaited.
     */
    fun syncAsync(): Deferred<Unit> = CoroutineScope(Dispatchers.IO + CoroutineExceptionHandlers.syncTableExceptionHandler)
        .async {
            initSyncParams(this)
            syncProcessingAsync()
        }
        .apply {
            // Runs on success, failure and cancellation alike, so the flag reset and completion
            // event happen whatever the outcome.
            invokeOnCompletion {
                onSyncCompletion(it)
            }
        }

    // Simulates a full sync by posting the usual progress events with delays
    suspend fun fakeSyncAsync() {
        // No network or database work happens here, only timed events, and the run ends without
        // calling onSyncCompletion.
        withContext(Dispatchers.IO) {
            initSyncParams(this)
            LoggerUtil.printlnInDebug("FullSync - FullSyncStartedEvent()")
            delay(10000)
            LoggerUtil.printlnInDebug("FullSync - Downloading data")
            eventBus.post(DownloadProgressUpdateEvent(1))
            delay(2000)
            eventBus.post(DownloadProgressUpdateEvent(10))
            delay(2000)
            eventBus.post(DownloadProgressUpdateEvent(25))
            delay(2000)
            eventBus.post(DownloadProgressUpdateEvent(50))
            delay(2000)
            eventBus.post(DownloadProgressUpdateEvent(80))
            delay(2000)
            eventBus.post(DownloadProgressUpdateEvent(100))
            delay(2000)

            LoggerUtil.printlnInDebug("FullSync - Waiting to saving")
            eventBus.post(NotAllowedSaveFullSyncResponseInBackgroundEvent())
            delay(10000)
            eventBus.post(NotAllowedSaveFullSyncResponseInBackgroundEvent())

            eventBus.post(SyncTableSavingStartedEvent())
            LoggerUtil.printlnInDebug("FullSync - Saving data")
            delay(1000)
            eventBus.post(SavingDataProgressUpdateEvent(10))
            delay(1000)
            eventBus.post(SavingDataProgressUpdateEvent(20))
            delay(1000)
            eventBus.post(SavingDataProgressUpdateEvent(30))
            delay(1000)
            eventBus.post(SavingDataProgressUpdateEvent(50))
            delay(1000)
            eventBus.post(SavingDataProgressUpdateEvent(60))
            delay(1000)
            eventBus.post(SavingDataProgressUpdateEvent(70))
            delay(1000)
            eventBus.post(SavingDataProgressUpdateEvent(80))
            delay(1000)
            eventBus.post(SavingDataProgressUpdateEvent(90))
            delay(1000)
            eventBus.post(SavingDataProgressUpdateEvent(100))
            // The flag is cleared before the success event so that listeners which react to that
            // event already see no sync in progress.
            performingFullSync.set(false)
            eventBus.post(FullSyncSuccessfullyFinishedEvent())
            LoggerUtil.printlnInDebug("FullSync - FullSyncSuccessfullyFinishedEvent")
        }
    }

    /**
     * The scope is stored so cancelSync can cancel it, and the counter is reset before
     * FullSyncStartedEvent so the first table event reports progress from zero.
     */
    fun initSyncParams(coroutineScope: CoroutineScope) {
        performingFullSync.set(true)
        coroutineScopeSync = coroutineScope
        numberOfSynchronizedTables.set(0)
        eventBus.post(FullSyncStartedEvent())
    }

    private suspend fun getFirstGlobalValueAsync() = globalValueRepository.getFirstAsync()

    /**
     * Although the return type is nullable, the private overload either returns a response or
     * throws, so this never yields null.
     */
    suspend fun getSyncResponseAsync(): SyncResponse? {
        val value = getFirstGlobalValueAsync()
        return getSyncResponseAsync(value)
    }

    private suspend fun getSyncResponseAsync(globalValue: GlobalValue)
        : SyncResponse {
        val response = syncLoadDataAsync(globalValue)
        val syncResponse = response?.body()?.firstOrNull()
        LoggerUtil.printlnInDebug("FullSyncUtils - getSyncResponseAsync -")
        // Success needs a response object, a successful HTTP status and a non-empty body list;
        // only the first list element is used.
        if (syncResponse != null && response != null && response.isSuccessful) {
            return syncResponse
        } else {
            // Failure is reported twice: an event for the UI and a logged exception that carries
            // the error body text, and then the throw aborts the caller.
            eventBus.post(FullSyncFailedEvent())
            SafeCrashlytics.logException(FullSyncFailedException("${response?.errorBody()}"))
            throw FullSyncFailedException()
        }
    }

    private suspend fun syncLoadDataAsync(globalValue: GlobalValue): Response<List<SyncResponse>>? {
        // The true argument marks the request as a full sync.
        val fullSyncRequest = requestSynchronizeUseCase.executeAsync(globalValue, true)
        val serviceUrl = appParamsRepository.getSyncHostValueAsync()
        val servicePort = appParamsRepository.getSyncPortValueAsync()
        // Kept in an inherited field so cancelSyncRequest can cancel the call while it is in
        // flight.
        mCallSyncRequest = createRequestSynchronize(serviceUrl, servicePort, fullSyncRequest)
        return executeSyncRequestAsync(mCallSyncRequest)
    }

    private suspend fun syncProcessingAsync() {
        val globalValue = getFirstGlobalValueAsync()
        val syncResponse = getSyncResponseAsync(globalValue)
        // The automatic path lets save errors throw and does not start jobs explicitly.
        saveDataAsync(globalValue, syncResponse, true, false)
    }

    suspend fun saveDataAsync(syncResponse: SyncResponse) {
        val value = getFirstGlobalValueAsync()
        // This entry point suppresses thrown save errors and starts each collected job itself.
        saveDataAsync(value, syncResponse, false, true)
    }

    private suspend fun saveDataAsync(
        globalValue: GlobalValue,
        syncResponse: SyncResponse,
        hasThrowsSyncErrorException: Boolean,
        isAutomatic: Boolean
    ) {
        LoggerUtil.printlnInDebug("FullSyncUtils: saveDataAsync() - Init")
        // True once an earlier full sync has completed, which switches the save use case into its
        // safe-insert mode.
        val hasSafeInsert = globalValue.fullSyncDone
        eventBus.post(SyncTableSavingStartedEvent())
        eventBus.post(SavingDataProgressUpdateEvent(0))
        saveDataSyncUseCase.execute(
            syncResponse,
            { job -> syncJobs.add(job) },
            hasSafeInsert,
            hasThrowsSyncErrorException,
            isFullSync = true,
            isAutomatic = isAutomatic
        )
        LoggerUtil.printlnInDebug("FullSyncUtils: saveDataAsync() - Pre syncJobs.forEach { it.join() }")
        var numberOfSync = 0
        // Jobs are handled in list order, and each one is joined before the next is started; join
        // also starts a job that is still in its new state.
        syncJobs.forEach {
            numberOfSync++
            if (isAutomatic) {
                it.start()
            }
            it.join()
        }
        LoggerUtil.printlnInDebug("FullSyncUtils: saveDataAsync() - Pos syncJobs.forEach { it.join() } AND Pre onAfterSaveEntitiesAsync")
        // Runs only after every collected job has finished, so the GlobalValue is marked done only
        // after all tables are saved.
        onAfterSaveEntitiesAsync(globalValue)
    }

    private fun createRequestSynchronize(
        serviceUrl: String?,
        servicePort: Int?,
        requestSynchronize: RequestSynchronize
    ): Call<List<SyncResponse>> {
        val service = networkServiceProvider.getServiceSync(true, serviceUrl, servicePort, "FullSync")
        return service.sync(requestSynchronize)
    }

    private suspend fun executeSyncRequestAsync(request: Call<List<SyncResponse>>?): Response<List<SyncResponse>>? {
        // Retrofit's execute blocks, so it is moved to the IO dispatcher; a null call gives a null
        // response, which getSyncResponseAsync treats as a failure.
        val response = withContext(Dispatchers.IO) { request?.execute() }
        if (response != null) {
            // Posted for any received response, including HTTP error responses.
            eventBus.post(SyncDataRetrievingSuccessEvent())
        }
        return response
    }

    override suspend fun onAfterSaveEntitiesAsync(globalValue: GlobalValue) {
        LoggerUtil.printlnInDebug("FullSyncUtils: onAfterSaveEntitiesAsync() - Init")
        // Both sync dates get the same inherited syncDate and are persisted before the flag is
        // cleared, so a finished run always leaves a stored completion time.
        globalValue.fullSyncDone = true
        val syncDate = this.syncDate
        globalValue.lastFullSync = syncDate
        globalValue.lastPartialSync = syncDate
        globalValueRepository.updateOrInsertAsync(globalValue)
        androidServiceUtils.vibrate()
        globalValueUtils.clearedDb = false
        // The flag is cleared on the Main dispatcher before the finish events are posted.
        withContext(Dispatchers.Main) {
            performingFullSync.set(false)
        }
        eventBus.post(SyncTableSavingFinishedEvent())
        eventBus.post(FullSyncSuccessfullyFinishedEvent())
        LoggerUtil.printlnInDebug("FullSyncUtils: cancelSync() - Finish")
    }

    @Synchronized
    override fun cancelSync() {
        performingFullSync.set(false)
        LoggerUtil.printlnInDebug("FullSyncUtils: cancelSync() - Init")
        cancelSyncJobs()
        cancelSyncRequest()
        cancelCoroutineScopeSync()
        LoggerUtil.printlnInDebug("FullSyncUtils: cancelSync() - Finish")
    }

    /**
     * The throwable is null after a successful run, otherwise it is the failure or cancellation
     * cause; both cases reset the flag and counter and post the completion event.
     */
    override fun onSyncCompletion(throwable: Throwable?) {
        LoggerUtil.printlnInDebug("FullSyncUtils: syncAsync() - jobAutoSync - onSyncCompletion() -> await - into invokeOnCompletion -> throwable = $throwable")
        performingFullSync.set(false)
        eventBus.post(FullSyncOnCompletionEvent())
        numberOfSynchronizedTables.set(0)
    }
}
