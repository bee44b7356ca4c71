/*
 * Stores jobs in a fixed-length atomic reference array and exposes it as a Collection. addJob,
 * addManyJobs and removeJob post EventBus events around the imported add and remove extensions,
 * while clearList and removeManyJobs post none. size reports the constructor length rather than
 * the number of filled slots, and isEmpty checks every slot for null. Iteration visits every slot
 * in index order, null ones included, and contains and containsAll build on it.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.events.WorkerJobAddedEvent
import com.weltalix.prinomex.events.WorkerJobRemovedEvent
import com.weltalix.prinomex.extensions.add
import com.weltalix.prinomex.extensions.addAll
import com.weltalix.prinomex.extensions.clear
import com.weltalix.prinomex.extensions.last
import com.weltalix.prinomex.extensions.remove
import com.weltalix.prinomex.extensions.removeAll

import java.util.concurrent.atomic.AtomicReferenceArray

import org.greenrobot.eventbus.EventBus
import org.koin.core.KoinComponent
import org.koin.core.inject

class WorkerJobList<T>(size: Int) : AtomicReferenceArray<T>(size), Collection<T>, KoinComponent {

    private val eventBus: EventBus by inject()

    /**
     * Fixed at the array length, so WorkerJobList(4) holding one job still reports 4.
     */
    override val size: Int = size

    fun addJob(job: T) {
        add(job)
        // One added event is posted per call, even for many jobs.
        eventBus.post(WorkerJobAddedEvent())
    }

    fun addManyJobs(jobCollection: Collection<T>) {
        addAll(jobCollection)
        eventBus.post(WorkerJobAddedEvent())
    }

    fun clearList() {
        clear()
    }

    fun getLast(): T {
        return last()
    }

    fun removeJob(job: T): Boolean {
        val removed = remove(job)
        // The removed event is posted even when remove returns false.
        eventBus.post(WorkerJobRemovedEvent())
        return removed
    }

    fun removeManyJobs(jobCollection: Collection<T>) {
        removeAll(jobCollection)
    }

    /**
     * Scans every slot through the iterator, comparing null slots as well.
     */
    override fun contains(element: T) = this.firstOrNull { it == element } != null

    override fun containsAll(elements: Collection<T>): Boolean {
        // An empty collection gives true.
        return elements.all { contains(it) }
    }

    // Empty when every slot of the array is null
    override fun isEmpty(): Boolean {
        var nullQuantity = 0
        repeat(length()) {
            if (get(it) == null)
                nullQuantity += 1
        }
        // Length 3 with one job gives 2 nulls, which is not 3, so the result is false; length 0
        // gives true.
        return (nullQuantity == this.length())
    }

    override fun iterator(): WorkerJobIterator {
        return WorkerJobIterator()
    }

    inner class WorkerJobIterator : Iterator<T> {

        private var currentIndex = 0
        private val last = this@WorkerJobList.length()

        override fun hasNext(): Boolean {
            return currentIndex < last
        }

        // Once past the end, the last slot is returned again
        override fun next(): T {
            // With length 3, after three next calls the index stays at 3, so a fourth call returns
            // slot 2 again.
            val returnValue = if (currentIndex == last)
                this@WorkerJobList.get(currentIndex - 1)
            else
                this@WorkerJobList.get(currentIndex)
            if (currentIndex < last)
                currentIndex += 1
            return returnValue
        }
    }
}
