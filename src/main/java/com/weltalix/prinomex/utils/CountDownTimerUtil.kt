package com.weltalix.prinomex.utils

import android.os.CountDownTimer

/**
 * Starts a countdown of timeInMilis that reports the time left once a second and calls onFinish
 * when it reaches zero.
 */
object CountDownTimerUtil {
    private const val TICK_INTERVAL_IN_MILLIS = 1000L

    fun create(
        timeInMilis: Long,
        onTick: (millisUntilFinished: Long) -> Unit,
        onFinish: () -> Unit,
    ): CountDownTimer =
        object : CountDownTimer(timeInMilis, TICK_INTERVAL_IN_MILLIS) {
            override fun onTick(millisUntilFinished: Long) = onTick.invoke(millisUntilFinished)

            override fun onFinish() = onFinish.invoke()
        }.start()
}
