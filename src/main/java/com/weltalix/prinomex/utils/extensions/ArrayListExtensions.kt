/*
 * Helpers for ArrayList contents: collecting coroutine Jobs so they can all be cancelled at once,
 * and swapping a model for one with the same uid. isCancelingJobs is a top-level flag that is
 * raised while cancelJobs runs.
 */
package com.weltalix.prinomex.utils.extensions

import android.util.Log
import com.weltalix.prinomex.domain.model.BaseModel
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

/**
 * Set to true only while cancelJobs is cancelling a list, then reset to false.
 */
var isCancelingJobs = false

fun ArrayList<Job>.addJob(job: Job) {
    this.add(job)
}

/**
 * Cancels each Job that is still active, then clears the list so it can be reused. A debug line is
 * logged only when the list was not empty.
 */
fun ArrayList<Job>.cancelJobs() {
    try {
        isCancelingJobs = true
        var numberOfJobs = 0
        this.forEach { job ->
            numberOfJobs++
            if (job.isActive) job.cancel()
        }
        this.clear()
        if (numberOfJobs > 0) Log.d("cancelJobs: -", "Number of Jobs Cancelling = $numberOfJobs ")
        isCancelingJobs = false
    } catch (e: CancellationException) {
        e.printStackTrace()
    }
}

/**
 * Precondition: an element with the same uid must already be in the list, because the first
 * match's position is overwritten.
 */
fun ArrayList<BaseModel>.replace(newItem: BaseModel) {
    val pos = indexOf(find { it.uid == newItem.uid })
    this[pos] = newItem
}
