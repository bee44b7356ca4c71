/*
 * Schedules periodic full syncs, downloads a sync response in the background and sends it through
 * an event-bus round trip before saving it. On each timer tick, onRunTimerTask cancels any partial
 * sync. Offline, it switches to a reduced retry period; otherwise it launches a download that
 * stores the response in mSyncResponse, sets waitToSave and posts a check event. The check event,
 * delivered on an async bus thread, asks a business rule whether saving is allowed and claims
 * isSavingData before posting the allowed event, which launches the save; a successful save clears
 * the pending response. The timer, the bus threads and the coroutines all share isSavingData,
 * mSyncResponse and the reduced-period flag, and closing an order can also start the allowed path.
 */
package com.weltalix.prinomex.business.sync.auto

import com.weltalix.prinomex.business.corebusiness.sync.CheckAllowedSaveSyncResponseBusiness
import com.weltalix.prinomex.business.corebusiness.sync.StartAutoFullSyncBusiness
import com.weltalix.prinomex.business.corebusiness.sync.StartTimeSyncBusiness
import com.weltalix.prinomex.business.events.AllowedSaveFullSyncResponseInBackgroundEvent
import com.weltalix.prinomex.business.events.BaseEvent
import com.weltalix.prinomex.business.events.CheckCanSaveSyncResponseEvent
import com.weltalix.prinomex.business.events.NotAllowedSaveFullSyncResponseInBackgroundEvent
import com.weltalix.prinomex.business.events.OrderClosedEvent
import com.weltalix.prinomex.business.sync.FullSyncUtils
import com.weltalix.prinomex.business.sync.PartialSyncUtils
import com.weltalix.prinomex.data.remote.response.dto.SyncResponse
import com.weltalix.prinomex.domain.repository.AppParamsRepository
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.sealedClasses.FullAutoSyncState
import com.weltalix.prinomex.utils.ConnectionState
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.extensions.safeRun
import com.weltalix.prinomex.utils.interfaces.EventObserver

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AutoFullSyncUtils(
    private val fullSyncUtils: FullSyncUtils,
    private val partialSyncUtils: PartialSyncUtils,
    private val startAutoFullSyncBusiness: StartAutoFullSyncBusiness,
    private val startTimeSyncBusiness: StartTimeSyncBusiness,
    private val appParamsRepository: AppParamsRepository,
    private val checkAllowedSaveSyncResponseBusiness: CheckAllowedSaveSyncResponseBusiness,
    private val eventBus: EventBus,
) : AutoSyncUtils(fullSyncUtils), EventObserver {

    init {
        // Registers in the constructor, so bus events can reach this instance as soon as it is
        // built.
        eventBus.register(this)
    }

    companion object {
        /**
         * Shared by all instances; true from the moment a downloaded response is stored until a
         * save completes without a throwable.
         */
        var waitToSave = AtomicBoolean(false)
    }

    /**
     * Replaced rather than set on each download and after a successful save, so an event that
     * carries an older reference keeps seeing that older response.
     */
    private var mSyncResponse = AtomicReference<SyncResponse?>(null)
    /**
     * Claimed before a save starts, through compareAndSet in the check or order-close path, and
     * cleared in the save's completion handler whether it succeeded or failed.
     */
    private var isSavingData = AtomicBoolean(false)
    /**
     * While true, getPeriodSyncInMillisAsync returns the retry interval instead of the default
     * one; it is set when the timer fires offline or when a download job ends with a throwable.
     */
    private var reducedSyncPeriodDelay = AtomicBoolean(false)

    private fun setReducedSyncPeriodDelay(state: AtomicBoolean) {
        // Restarts the schedule only on a false-to-true change, so the shorter period applies at
        // once; for example, current false and new true restarts, while current true and new true
        // does not.
        if (reducedSyncPeriodDelay.get() != state.get() && state.get()) {
            cancelAutoSyncService()
            startAutoSync()
        }
        // Keeps the passed object itself, so later sets on that object also change this flag.
        reducedSyncPeriodDelay = state
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    override fun onMessageEvent(event: BaseEvent) {
        // ASYNC mode runs this on a bus background thread, so these handlers can run at the same
        // time as the timer and as each other; other event types are ignored.
        when (event) {
            is CheckCanSaveSyncResponseEvent -> {
                checkAllowedSaveSyncResponse(event.syncResponse)
            }
            is AllowedSaveFullSyncResponseInBackgroundEvent -> {
                saveSyncResponse(event.syncResponse)
            }
            is OrderClosedEvent -> {
                onCloseOrderEvent()
            }
        }
    }

    override fun startAutoSync() {
        // Locking on this keeps the start separate from the download launch, which also locks
        // this. States other than IsAllowed and NotAllowed leave the schedule as it is.
        synchronized(this) {
            val state =
                startAutoFullSyncBusiness.execute(timerAutoSyncIsRunning)
            if (state == FullAutoSyncState.IsAllowed) {
                onStartAutoSync()
            } else if (state == FullAutoSyncState.NotAllowed) {
                cancelAutoSyncService()
            }
        }
    }

    override suspend fun getDelayDefaultInMillisAsync(): Long {
        return appParamsRepository.getFullSyncIntervalInMillisAsync()
    }

    override suspend fun getCurrentStartTimeInMillisAsync(delayDefaultInMillis: Long): Long {
        return startTimeSyncBusiness.executeFullSyncAsync(delayDefaultInMillis)
    }

    override suspend fun getPeriodSyncInMillisAsync(delayDefaultInMillis: Long): Long {
        // Returns the retry interval while the reduced flag is set and otherwise the default delay
        // passed in.
        if (reducedSyncPeriodDelay.get()) {
            return appParamsRepository.getFullSyncTimeRetryInMillisAsync()
        }
        return delayDefaultInMillis
    }

    override fun onRunTimerTask() {
        safeRun {
            // Marks the timer as running first; startAutoSync passes this flag to the business
            // rule.
            timerAutoSyncIsRunning.set(true)
            partialSyncUtils.cancelSync()

            if (!ConnectionState.internetIsAvailable) {
                LoggerUtil.printlnInDebug(
                    "FullSyncUtils - onRunTimerTask - reducedSyncPeriodDelay = $reducedSyncPeriodDelay"
                )
                reducedSyncPeriodDelay.set(true)
            } else if (!FullSyncUtils.performingFullSync.get()) {
                loadingSyncDataAsync()
            }
        }
    }

    private fun fakeLoadingSyncDataAsync() {
        synchronized(this) {
            jobAutoSync = CoroutineScope(
                Dispatchers.IO + CoroutineExceptionHandlers.syncTableExceptionHandler
            ).launch {
                fullSyncUtils.fakeSyncAsync()
            }
        }
    }

    private fun loadingSyncDataAsync() {
        synchronized(this) {
            jobAutoSync = CoroutineScope(
                Dispatchers.IO + CoroutineExceptionHandlers.syncTableExceptionHandler
            ).launch {
                LoggerUtil.printlnInDebug("FullSyncUtils - AutoFullSyncUtils - loadingSyncDataAsync()")
                // initSyncParams receives this job's coroutine scope.
                fullSyncUtils.initSyncParams(this)
                val response = fullSyncUtils.getSyncResponseAsync()
                // Each download gets a new reference and passes it with the event, so the check
                // reads this download's response even if mSyncResponse is replaced later.
                val atomicResponse = AtomicReference<SyncResponse?>(response)
                mSyncResponse = atomicResponse
                waitToSave.set(true)
                notifyCheckCanSaveSyncResponseEvent(atomicResponse)
            }.also {
                it.invokeOnCompletion {
                    LoggerUtil.printlnInDebug(
                        "FullSyncUtils - AutoFullSyncUtils - loadingSyncDataAsync() reducedSyncPeriodDelay = $reducedSyncPeriodDelay --> throwable = $it"
                    )
                    // Any throwable, cancellation included, turns on the reduced retry period; a
                    // normal completion turns it off.
                    reducedSyncPeriodDelay.set(it != null)
                }
            }
        }
    }

    private fun checkAllowedSaveSyncResponse(syncResponse: AtomicReference<SyncResponse?> = mSyncResponse): SyncResponse? {
        // Holding the reference's monitor stops two checks for the same reference from running
        // together, and compareAndSet lets only one caller claim the save. A null response posts
        // nothing and returns null; a rejection or an already running save posts the not-allowed
        // event with the same response.
        synchronized(syncResponse) {
            return syncResponse.get()?.also {
                if (checkAllowedSaveSyncResponseBusiness.isAllowed(isSavingData.get()) &&
                    isSavingData.compareAndSet(false, true)
                ) {
                    notifyAllowedSaveResponseInBackgroundEvent(it)
                } else {
                    notifyNotAllowedSaveResponseInBackgroundEvent(it)
                }
            }
        }
    }

    private fun saveSyncResponse(syncResponse: SyncResponse): DisposableHandle {
        // Sets the flag even when a caller has already claimed it, so every allowed event starts a
        // save that is marked as running. The handle returned belongs to the completion handler,
        // not to the job.
        return synchronized(isSavingData) {
            isSavingData.set(true)
            CoroutineScope(
                Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler
            ).launch {
                LoggerUtil.printlnInDebug(
                    "FullSyncUtils - AutoFullSync - saveSyncResponse - Init - performingFullSync = ${FullSyncUtils.performingFullSync} -- isSavingData = ${isSavingData} -- reducedSyncPeriodDelay = ${reducedSyncPeriodDelay}"
                )
                fullSyncUtils.saveDataAsync(syncResponse)
                LoggerUtil.printlnInDebug(
                    "FullSyncUtils - AutoFullSync - saveSyncResponse - Finish - performingFullSync = ${FullSyncUtils.performingFullSync} -- isSavingData = ${isSavingData} -- reducedSyncPeriodDelay = ${reducedSyncPeriodDelay}"
                )
            }.invokeOnCompletion {
                LoggerUtil.printlnInDebug(
                    "FullSyncUtils - AutoFullSync - saveSyncResponse - invokeOnCompletion - throwable = $it - performingFullSync = ${FullSyncUtils.performingFullSync} -- isSavingData = ${isSavingData} -- reducedSyncPeriodDelay = ${reducedSyncPeriodDelay}"
                )
                // Runs for success and failure alike.
                fullSyncUtils.onSyncCompletion(it)
                // Only a successful save drops the pending response. After a failure it stays in
                // mSyncResponse and waitToSave stays true, so a later check can try it again.
                if (it == null) {
                    waitToSave.set(false)
                    mSyncResponse = AtomicReference(null)
                }
                // Cleared last, so no new save can be claimed until this cleanup is done.
                isSavingData.set(false)
            }
        }
    }

    /**
     * Re-runs the check for whatever response is pending, for example one kept after a failed
     * save.
     */
    fun notifyCheckCanSaveSyncResponseEvent() {
        eventBus.post(CheckCanSaveSyncResponseEvent(mSyncResponse))
    }

    private fun notifyCheckCanSaveSyncResponseEvent(syncResponse: AtomicReference<SyncResponse?>) {
        eventBus.post(CheckCanSaveSyncResponseEvent(syncResponse))
    }

    private fun notifyAllowedSaveResponseInBackgroundEvent(syncResponse: SyncResponse) {
        eventBus.post(AllowedSaveFullSyncResponseInBackgroundEvent(syncResponse))
    }

    private fun notifyNotAllowedSaveResponseInBackgroundEvent(syncResponse: SyncResponse) {
        eventBus.post(NotAllowedSaveFullSyncResponseInBackgroundEvent(syncResponse))
    }

    private fun onCloseOrderEvent() {
        // Closing an order posts the pending response straight to the allowed-save path, unless a
        // save is already running, and skips the permission check. With no pending response
        // nothing happens.
        mSyncResponse.get()?.also {
            if (isSavingData.compareAndSet(false, true)) {
                eventBus.post(AllowedSaveFullSyncResponseInBackgroundEvent(it))
            }
        }
    }
}
