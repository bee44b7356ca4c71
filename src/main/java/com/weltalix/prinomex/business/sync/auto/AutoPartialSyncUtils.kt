/*
 * Schedules and runs automatic partial sync on top of the timer logic in AutoSyncUtils.
 * startAutoSync asks StartAutoPartialSyncUseCase, passing whether a timer is running, and then
 * either rebuilds the timer, tears it down, or leaves it alone. When rebuilding, the base class
 * calls the three suspend hooks here to get the interval from app params, the first start time,
 * and a period equal to that interval. Each timer tick runs onRunTimerTask, which launches
 * PartialSyncUtils.partialSync only when the network is up and neither a full nor a partial sync
 * is running.
 */
package com.weltalix.prinomex.business.sync.auto

import com.weltalix.prinomex.business.corebusiness.sync.StartAutoPartialSyncUseCase
import com.weltalix.prinomex.business.corebusiness.sync.StartTimeSyncBusiness
import com.weltalix.prinomex.business.events.BaseEvent
import com.weltalix.prinomex.business.events.SyncTableSavingFinishedEvent
import com.weltalix.prinomex.business.sync.FullSyncUtils
import com.weltalix.prinomex.business.sync.PartialSyncUtils
import com.weltalix.prinomex.data.repository.AppParamsRepositoryImpl
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.sealedClasses.PartialAutoSyncState
import com.weltalix.prinomex.utils.ConnectionState
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.extensions.safeRun

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

class AutoPartialSyncUtils(
    private val partialSyncUtils: PartialSyncUtils,
    private val eventBus: EventBus,
    private val appParamsRepository: AppParamsRepositoryImpl,
    private val startTimeSyncBusiness: StartTimeSyncBusiness,
    private val startAutoPartialSyncUseCase: StartAutoPartialSyncUseCase
) : AutoSyncUtils(partialSyncUtils) {

    /**
     * Returns at once and calls startAutoSync about 3000 ms later on an IO thread; the launched
     * job is not stored in any field.
     */
    fun startAutoSyncDelayed() {
        CoroutineScope(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler).launch {
            delay(3000)
            startAutoSync()
        }
    }

    /**
     * Locks on this instance so a decision and the start or cancel it leads to do not interleave
     * with another call. onStartAutoSync takes the same monitor again, which works because JVM
     * monitors are reentrant.
     */
    override fun startAutoSync() = synchronized(this) {

        when (startAutoPartialSyncUseCase.execute(timerAutoSyncIsRunning)) {
            PartialAutoSyncState.IsAllowed -> {
                onStartAutoSync()
            }
            PartialAutoSyncState.NotAllowed -> {
                cancelAutoSyncService()
            }
            // Neither starts a new timer nor cancels the running one.
            PartialAutoSyncState.NotCanceling -> Unit
        }
    }

    override suspend fun getDelayDefaultInMillisAsync(): Long {
        return appParamsRepository.getPartialSyncIntervalInMillisAsync()
    }

    override suspend fun getCurrentStartTimeInMillisAsync(defaultDelay: Long): Long {
        return startTimeSyncBusiness.executePartialSyncAsync(defaultDelay)
    }

    /**
     * The period equals the interval. For example, with an interval of 900000 ms, ticks repeat
     * every 900000 ms after the start time returned by getCurrentStartTimeInMillisAsync.
     */
    override suspend fun getPeriodSyncInMillisAsync(defaultDelay: Long): Long {
        return defaultDelay
    }

    /**
     * Runs on the Timer thread at each tick and sets the running flag again every time. When any
     * precondition below fails, the tick is skipped without a retry, and the next attempt comes
     * one period later.
     */
    override fun onRunTimerTask() {
        safeRun {
            timerAutoSyncIsRunning.set(true)

            LoggerUtil.printlnInDebug(
                "PartialSyncUtils: startAutoSync() - run() - precheck ConnectionState.internetIsAvailable = ${ConnectionState.internetIsAvailable} " +
                    "performingFullSync.get() = ${FullSyncUtils.performingFullSync.get()} " +
                    "performingPartialSync.get() = ${PartialSyncUtils.performingPartialSync.get()}"
            )

            // Both in-progress flags are shared static state, so a full or partial sync already
            // under way makes this tick do nothing instead of starting a second sync.
            if (ConnectionState.internetIsAvailable &&
                !FullSyncUtils.performingFullSync.get() &&
                !PartialSyncUtils.performingPartialSync.get()
            ) {
                LoggerUtil.printlnInDebug(
                    "PartialSyncUtils: startAutoSync() - run() - into check"
                )

                // The job is stored so cancelJobAutoSync can stop it. The completion callback
                // receives null on a normal finish, or the cause on failure or cancellation.
                jobAutoSync = partialSyncUtils.partialSync()
                jobAutoSync?.invokeOnCompletion {
                    partialSyncUtils.onSyncCompletion(it)
                }
            }
        }
    }

    /**
     * Because the base onStartAutoSync also calls this override, the event is posted on every
     * teardown: in the NotAllowed branch and before each timer rebuild.
     */
    override fun cancelAutoSyncService() {
        super.cancelAutoSyncService()
        eventBus.post(SyncTableSavingFinishedEvent())
    }

    override fun onMessageEvent(event: BaseEvent) {
    }
}
