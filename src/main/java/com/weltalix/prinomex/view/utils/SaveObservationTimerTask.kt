/*
 * Timer task that, on each run, launches an IO coroutine in the fragment's lifecycle scope. The
 * coroutine copies the observation field's text into the order in progress, and failures go to the
 * shared exception handler.
 */
package com.weltalix.prinomex.view.utils

import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SaveObservationTimerTask(
    private val view: CloseOrderBottomSheetView
) : TimerTask() {

    override fun run() {
        view.baseFragment.lifecycleScope.launch(
            Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler
        ) {
            // If the view is not found, the null text becomes the literal string "null" through
            // toString.
            val observation =
                view.findViewById<MyTextInputEditText>(R.id.order_observation)?.text.toString()
            OrderInProgress.updateOrderObservation(observation)
        }
    }
}
