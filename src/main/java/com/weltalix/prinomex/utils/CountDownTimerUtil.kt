/*
 * Wraps Android's CountDownTimer so callers pass two lambdas instead of writing a subclass.
 */
package com.weltalix.prinomex.utils

import android.os.CountDownTimer

object CountDownTimerUtil {
    /**
     * Starts at once a countdown of timeInMilis that ticks every second; the timer is returned so
     * the caller can cancel it.
     */
    fun create(
        timeInMilis: Long,
        onTick: (millisUntilFinished: Long) -> Unit,
        onFinish: () -> Unit
    ): CountDownTimer = object : CountDownTimer(timeInMilis, 1000) {
        // Ticks and the finish run through a Handler on the looper of the thread that called
        // create, so that thread needs a looper.
        override fun onTick(millisUntilFinished: Long) = onTick.invoke(millisUntilFinished)

        override fun onFinish() = onFinish.invoke()
    }.start()
}
