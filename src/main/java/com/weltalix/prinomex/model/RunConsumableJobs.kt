/*
 * Starts and joins each job in list order, so they run one after another; null entries are
 * skipped.
 */
package com.weltalix.prinomex.model

suspend fun runConsumableJobs() {
    OrderInProgress.consumableJobList.forEach {
        it?.start()
        it?.join()
    }
}
