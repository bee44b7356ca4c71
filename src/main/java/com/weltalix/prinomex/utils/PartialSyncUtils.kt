/*
 * Runs a periodic partial sync. startAutoSync gets a first delay from StartTimeSyncUseCase and
 * then starts a Timer that ticks every ten minutes. Each tick launches partialSync only when
 * internet is up and neither a full sync nor a partial sync is running. partialSync sets the
 * shared performingPartialSync flag, runs sync on IO, and tracks the Job. When the Job completes,
 * the flag is cleared and PartialSyncFinishedEvent is posted. The stop methods tear down the
 * timer, the jobs, the pending Retrofit call and coroutineScopeSync. The dispatcher helpers post
 * per-table started and finished events using friendly names.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.events.PartialSyncFinishedEvent
import com.weltalix.prinomex.events.SyncTableFinishedEvent
import com.weltalix.prinomex.events.SyncTableStartedEvent
import com.weltalix.prinomex.model.repository.AppParamsRepository
import com.weltalix.prinomex.model.repository.GlobalValueRepository
import com.weltalix.prinomex.model.repository.OrderRepository
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse
import com.weltalix.prinomex.usecases.StartTimeSyncUseCase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean

class PartialSyncUtils(
    val networkServiceProvider: NetworkServiceProvider,
    val eventBus: EventBus,
    private val orderRepository: OrderRepository,
    val globalValueRepository: GlobalValueRepository,
    val appParamsRepository: AppParamsRepository,
    private val startTimeSyncUseCase: StartTimeSyncUseCase
) {

    private val modelFriendlyNameUtils = ModelFriendlyNameUtils()
    val db: AppDatabase = App.db
    val partialSyncJobList = arrayListOf<Job>()
    private var jobAutoPartialSync: Job? = null
    private var jobAutoSyncTimer: Job? = null
    /**
     * A cancelled java.util.Timer rejects any new schedule, so initTimer replaces this instance
     * instead of reusing it.
     */
    private var timer = Timer()
    /**
     * Passed to executeAsync; 10 × 60 × 1000 = 600,000 ms, which is ten minutes.
     */
    private val delayStartAutoSync = 10L * 60L * 1000L
    /**
     * Gap between timer ticks, also 600,000 ms, measured at a fixed rate from each scheduled
     * start.
     */
    private val periodStartAutoSync = 10L * 60L * 1000L
    var coroutineScopeSync: CoroutineScope? = null
    /**
     * This class cancels this call and coroutineScopeSync but never assigns either of them.
     */
    var mCallSyncRequest: Call<List<FullSyncResponse>>? = null


    fun startAutoSync() {
        // Cancels any earlier timer first, so that repeated calls never leave two timers ticking.
        stopAutoPartialSyncService()
        println("PartialSyncUtils: SyncUtils: startAutoSync() - pre create timer")

        jobAutoSyncTimer =
            CoroutineScope(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler).launch {
                // Suspends until the use case returns the first delay in milliseconds, and only
                // then schedules the timer.
                val startTimerInMilliseconds = startTimeSyncUseCase.executeAsync(delayStartAutoSync)
                initTimer(startTimerInMilliseconds)
            }.apply {
                invokeOnCompletion {
                    println("PartialSyncUtils: SyncUtils: startAutoSync() - invokeOnCompletion = " + if (it != null) "Cancelling..." else "Finish!")
                }
            }
    }

    private fun initTimer(startTimerInMilliseconds: Long) {
        timer = Timer()
        timer.scheduleAtFixedRate(
            object : TimerTask() {
                // Runs on the Timer's own thread. All three checks must pass, so a tick never
                // overlaps a full or partial sync that is already running.
                override fun run() {
                    println("PartialSyncUtils: SyncUtils: startAutoSync() - precheck" +
                                    "\nConnectionState.internetIsAvailable = ${ConnectionState.internetIsAvailable}" +
                                    "\nperformingFullSync.get() = ${SyncUtils.performingFullSync.get()}" +
                                    "\n!performingPartialSync.get() = ${!performingPartialSync.get()}")
                    if (ConnectionState.internetIsAvailable) {
                        if (!SyncUtils.performingFullSync.get()) {
                            if (!performingPartialSync.get()) {
                                println("PartialSyncUtils: SyncUtils: startAutoSync() - into check")
                                // Overwrites the earlier reference, so only the latest job can be
                                // cancelled through this field.
                                jobAutoPartialSync = partialSync()
                            }
                        }
                    }
                }
            },
            startTimerInMilliseconds,
            periodStartAutoSync
        )
    }

    fun stopAutoPartialSyncService() {
        println("PartialSyncUtils: SyncUtils: stopPartialSyncService() - timer.cancel()")
        timer.cancel()
        // The jobs, the call, the scope and the start-timer coroutine are cancelled only while the
        // latest partial job is still active. Otherwise only the timer is cancelled.
        if (jobAutoPartialSync?.isActive == true) {
            println("PartialSyncUtils: SyncUtils: stopPartialSyncService() -  jobAutoPartialSync?.cancel()")
            jobAutoPartialSync?.cancel()
            stopPartialSync()
            stopJobAutoSyncTimer()
        }
    }

    private fun stopJobAutoSyncTimer() {
        try {
            // Any failure while cancelling is logged and swallowed, so the stop path continues.
            jobAutoSyncTimer?.cancel(CancellationException())
        } catch (exception: Exception) {
            SafeCrashlytics.logException(exception)
            exception.printStackTrace()
        }
    }

    fun partialSync(): Job {
        // The flag is set before launch, so a timer tick that arrives before the coroutine starts
        // already sees a sync in progress.
        performingPartialSync.set(true)
        // Because GlobalScope is used, this job outlives any caller. Cancelling it through
        // partialSyncJobList or jobAutoPartialSync is the only way to stop it.
        return GlobalScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            sync()
        }.also {
            partialSyncJobList.add(it)
            // Runs on normal finish, failure or cancellation. e is null only on normal finish.
            it.invokeOnCompletion { e ->
                performingPartialSync.set(false)
                eventBus.post(PartialSyncFinishedEvent())
                println("PartialSyncUtils: Partial - " + if (e != null) "IsCancelling" else "Finish")
            }
        }
    }


    suspend fun sync() {
        // The flag is set here as well, because callers may invoke sync directly instead of going
        // through partialSync.
        performingPartialSync.set(true)
        withContext(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            syncBlock()
        }
    }

    /**
     * The monitor makes the check-then-clear of the flag and the cleanup happen once, even when
     * two stop calls race.
     */
    @Synchronized
    fun stopPartialSync() {
        if (performingPartialSync.get()) {
            performingPartialSync.set(false)
            stopPartialSyncJobList()
            stopCallSyncRequest()
            stopCoroutineScopeSync()
        }
    }

    private fun stopPartialSyncJobList() {
        // Every tracked job gets a CancellationException, and then the list is emptied so finished
        // jobs are not held.
        partialSyncJobList.forEach {
            it.cancel(CancellationException())
        }
        partialSyncJobList.clear()
    }

    private fun stopCallSyncRequest() {
        try {
            mCallSyncRequest?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
            SafeCrashlytics.logException(e)
        }
    }

    private fun stopCoroutineScopeSync() {
        try {
            coroutineScopeSync?.cancel(CancellationException())
        } catch (e: Exception) {
            // The caller receives a fresh CancellationException instead of the original exception.
            throw CancellationException()
        }
    }

    fun <T> dispatcherEventStartedSync(className: String, list: List<T>) {
        // Nothing is posted for an empty list, but dispatcherEventFinishedSync posts its event
        // regardless.
        if (list.isNotEmpty())
            eventBus.post(SyncTableStartedEvent(getModelFriendlyName(className)))
    }

    fun dispatcherEventFinishedSync(className: String) {
        eventBus.post(SyncTableFinishedEvent(getModelFriendlyName(className)))
    }

    private fun getModelFriendlyName(className: String): String {
        return modelFriendlyNameUtils.getModelFriendlyName(className)
    }

    companion object {
        /**
         * Shared by all instances. It is read by timer ticks and written by partialSync, sync,
         * stopPartialSync and the completion handler.
         */
        var performingPartialSync: AtomicBoolean = AtomicBoolean(false)
    }
}
