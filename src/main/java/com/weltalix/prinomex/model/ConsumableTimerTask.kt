/*
 * Timer tick that moves queued worker jobs into the consumable list, then runs them in a coroutine
 * that ends by calling timerTaskRunCompletion.
 */
package com.weltalix.prinomex.model

import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import java.util.TimerTask
import kotlinx.coroutines.launch

class ConsumableTimerTask : TimerTask() {
    override fun run() {
        if (OrderInProgress.workerJobList.isNotEmpty()) {
            OrderInProgress.consumableJobList.addManyJobs(OrderInProgress.workerJobList)
            // Emptying the worker list here means later ticks pick up only newly queued jobs.
            OrderInProgress.workerJobList.clearList()

            OrderInProgress.coroutineScope.launch(CoroutineExceptionHandlers.exceptionHandler) {
                runConsumableJobs()
            }.invokeOnCompletion{ cause: Throwable? ->
                timerTaskRunCompletion(cause)
            }
        }
    }
}
