/*
 * Runs one callback once, a given number of seconds from now, on the Timer thread of a shared
 * TimerWrapper; each call first cancels that timer, which drops any callback still pending, so
 * only the latest one fires.
 */
package com.weltalix.prinomex.utils

import java.util.Calendar
import java.util.TimerTask

object TimerTaskUtils {

    private var timer = TimerWrapper()

    fun configureTimer(timeForExecutionInSeconds: Int, runTimerTask: () -> Unit) {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.SECOND, timeForExecutionInSeconds)

        timer
            .apply { cancel() }
            .schedule(createTimerTask(runTimerTask), calendar.time)
    }

    private fun createTimerTask(runTimerTask: () -> Unit): TimerTask {
        return object : TimerTask() {
            override fun run() {
                runTimerTask()
            }
        }
    }
}
