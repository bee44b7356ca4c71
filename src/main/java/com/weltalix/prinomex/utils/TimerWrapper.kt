/*
 * Wraps a java.util.Timer so it can be cancelled and then reused: cancel() stops the current Timer
 * and sets isCanceled, and the next schedule call swaps in a fresh Timer before scheduling.
 * hasScheduledTasks is raised only by scheduleAtFixedRate and cleared by cancel, so one-shot
 * schedule calls leave it untouched.
 */
package com.weltalix.prinomex.utils

import java.util.Date
import java.util.Timer
import java.util.TimerTask

class TimerWrapper(timer: Timer? = null) {

    @Suppress("PropertyName")
    var isCanceled: Boolean = false

    /**
     * An injected Timer serves only until the first cancel; after that the wrapper makes its own.
     */
    private var mTimer: Timer = timer ?: Timer()

    var hasScheduledTasks: Boolean = false

    fun scheduleAtFixedRate(timerTask: TimerTask, delay: Long, period: Long) {
        checkTimerState()
        mTimer.scheduleAtFixedRate(timerTask, delay, period)
        hasScheduledTasks = true
    }

    fun schedule(timerTask: TimerTask, delay: Long) {
        checkTimerState()
        mTimer.schedule(timerTask, delay)
    }

    fun schedule(timerTask: TimerTask, time: Date) {
        checkTimerState()
        mTimer.schedule(timerTask, time)
    }

    // A cancelled Timer can't take new tasks, so a fresh one replaces it
    private fun checkTimerState() {
        if (isCanceled) {
            mTimer = Timer()
            isCanceled = false
        }
    }

    fun cancel() {
        mTimer.cancel()
        isCanceled = true
        hasScheduledTasks = false
    }

    /**
     * startTime is the first delay in milliseconds and delay is the repeat period.
     */
    fun recreateTimer(timerTask: TimerTask, startTime: Long, delay: Long) {
        cancel()
        scheduleAtFixedRate(timerTask, startTime, delay)
    }
}
