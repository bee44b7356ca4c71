/*
 * Provides base logic for periodic automatic sync: a java.util.Timer fires subclass work at a
 * fixed rate, and timerAutoSyncIsRunning tells callers whether such a timer is active.
 * onStartAutoSync first tears everything down. It then asks the subclass, on an IO coroutine, for
 * the interval, start delay and period, and passes them to initTimer. cancelAutoSyncService stops
 * the sync, its job, the timer task, the timer and the setup coroutine.
 */
package com.weltalix.prinomex.business.sync.auto

import com.weltalix.prinomex.business.sync.SyncUtils
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.extensions.safeRun
import com.weltalix.prinomex.utils.interfaces.EventObserver

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class AutoSyncUtils(private val syncUtils: SyncUtils) : EventObserver {

    private var syncTimerTask: TimerTask? = null
    private var syncTimer = Timer()
    protected var jobAutoSync: Job? = null
    private var  jobAutoSyncTimer: Job? = null
    /**
     * Set true when a timer is scheduled, and by subclasses on each tick; set false on every
     * cancel path. AutoPartialSyncUtils passes it to its use case to choose between starting and
     * stopping.
     */
    val timerAutoSyncIsRunning = AtomicBoolean(false)

    abstract fun startAutoSync()

    protected open fun onStartAutoSync() {
        synchronized(this) {
            cancelAutoSyncService()

            // The values come from suspend hooks, so they are computed off the caller's thread.
            // The lock is released as soon as launch returns, before initTimer runs, and initTimer
            // takes the lock again.
            jobAutoSyncTimer = CoroutineScope(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler).launch {
                val delayDefaultInMillis = getDelayDefaultInMillisAsync()
                val startTimeInMillis = getCurrentStartTimeInMillisAsync(delayDefaultInMillis)
                val syncPeriodInMillis = getPeriodSyncInMillisAsync(delayDefaultInMillis)

                initTimer(startTimeInMillis, syncPeriodInMillis)
            }
        }
    }

    protected open fun initTimer(startTimerInMilliseconds: Long, periodInMilliseconds: Long) {
        synchronized(this) {

            timerAutoSyncIsRunning.set(true)

            // A cancelled java.util.Timer cannot accept new tasks, so each start creates a fresh
            // Timer; the previous one was cancelled by the cancelAutoSyncService call in
            // onStartAutoSync.
            syncTimer = Timer()

            syncTimerTask = createTimerTask()

            // Uses fixed-rate scheduling: the first run comes after startTimerInMilliseconds, then
            // one every periodInMilliseconds, and late runs are caught up in quick succession. A
            // negative delay or a non-positive period makes this call throw
            // IllegalArgumentException.
            syncTimer.scheduleAtFixedRate(syncTimerTask, startTimerInMilliseconds, periodInMilliseconds)
        }
    }

    protected open fun createTimerTask() = object : TimerTask() {
        override fun run() {
            onRunTimerTask()
        }

        // Only TimerTask.cancel reaches this override, because Timer.cancel discards its tasks
        // without calling it. That is why cancelSyncTimer clears the flag itself.
        override fun cancel(): Boolean {
            onCancelTimerTask()
            return super.cancel()
        }
    }

    protected abstract suspend fun getDelayDefaultInMillisAsync(): Long

    protected abstract suspend fun getCurrentStartTimeInMillisAsync(defaultDelay: Long): Long

    protected abstract suspend fun getPeriodSyncInMillisAsync(defaultDelay: Long): Long

    protected open fun onCancelTimerTask() {
        LoggerUtil.printlnInDebug("${javaClass.simpleName}: startAutoSync() - cancel()")
        timerAutoSyncIsRunning.set(false)
    }

    protected abstract fun onRunTimerTask()

    /**
     * The flag is cleared first. Then the running sync, its job, the task, the timer and finally
     * the pending setup coroutine are stopped, in that order.
     */
    protected open fun cancelAutoSyncService() {
        timerAutoSyncIsRunning.set(false)
        syncUtils.cancelSync()
        cancelJobAutoSync()
        cancelSyncTimerTask()
        cancelSyncTimer()
        cancelJobAutoSyncTimer()
    }

    protected open fun cancelSyncTimerTask() {
       safeRun {
           LoggerUtil.printlnInDebug("${javaClass.simpleName}: cancelSyncService() - cancelSyncTimerTask()")
           syncTimerTask?.cancel()
       }
    }

    protected open fun cancelSyncTimer() {
        safeRun {
            LoggerUtil.printlnInDebug("${javaClass.simpleName}: cancelSyncService() - CancelSyncTimer()")
            timerAutoSyncIsRunning.set(false)
            syncTimer.cancel()
        }
    }

    protected open fun cancelJobAutoSync() {
        safeRun {
            jobAutoSync?.cancel(CancellationException())
        }
    }

    protected open fun cancelJobAutoSyncTimer() {
        safeRun {
            jobAutoSyncTimer?.cancel(CancellationException())
        }
    }
}
