/*
 * Completion handler: runs whether or not cause is set; if jobs remain, calls updateInfo, then
 * empties the list.
 */
package com.weltalix.prinomex.model

fun timerTaskRunCompletion(cause: Throwable?) {
    if (OrderInProgress.consumableJobList.isNotEmpty()) {
        OrderInProgress.updateInfo()
        OrderInProgress.consumableJobList.clearList()
    }
}
