/*
 * Helpers for coroutine Job lists and BaseModel lists. cancelJobs cancels each active job, empties
 * the list and logs its size, holding the top-level isCancelingJobs flag true while it runs.
 */
package com.weltalix.prinomex.extensions

import android.util.Log

import com.weltalix.prinomex.model.BaseModel

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Job

fun ArrayList<Job>.addJob(job: Job) {
    this.add(job)
}

var isCancelingJobs = false
fun ArrayList<Job>.cancelJobs() {
    try {
        isCancelingJobs = true
        var count = 0
        this.forEach { job ->
            count++
            if (job.isActive) job.cancel()
        }
        this.clear()
        if (count > 0) {
            Log.d("cancelJobs: -","Number of Jobs Cancelling = $count ")
        }
        isCancelingJobs = false
    } catch (e: CancellationException) {
        e.printStackTrace()
    }
}

fun ArrayList<BaseModel>.replace(newItem: BaseModel) {
    // If no item has newItem's uid, indexOf(null) gives -1 and the assignment throws
    // IndexOutOfBoundsException.
    this[this.indexOf(this.find { it.uid == newItem.uid })] = newItem
}
