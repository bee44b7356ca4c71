package com.weltalix.prinomex.framework

import com.weltalix.prinomex.business.events.WorkerJobAddedEvent
import com.weltalix.prinomex.business.events.WorkerJobRemovedEvent
import com.weltalix.prinomex.utils.extensions.add
import com.weltalix.prinomex.utils.extensions.addAll
import com.weltalix.prinomex.utils.extensions.clear
import com.weltalix.prinomex.utils.extensions.remove
import com.weltalix.prinomex.utils.extensions.removeAll
import org.greenrobot.eventbus.EventBus
import org.koin.core.KoinComponent
import org.koin.core.inject
import java.util.concurrent.atomic.AtomicReferenceArray

/*
 * Jobs list backed by an AtomicReferenceArray that can:
 * - addJob: Add a job to the job list and notify
 * - removeJob: Remove a job from the list and notify
 * - addManyJobs(Collection<Job>): Add a collection of jobs to the list and notify
 * - removeManyJobs(Collection<Job>): Remove a collection of jobs from the list
 * - getLast: Return the last job of the list
 * - isEmpty: Return true if every slot of the list is empty
 * - iterator: Can iterate on the list
 * - clearList: Can clear the list on all of its jobs
 *
 * As a read-only Collection, the standard mutators (add, remove, clear etc) are not supported.
 */

class WorkerJobList<T>(initialSize: Int) : AtomicReferenceArray<T>(initialSize), Collection<T>, KoinComponent {
    private val eventBus by inject<EventBus>()

    /**
     * Fixed at construction; counts every slot, including empty (null) ones.
     */
    override val size: Int = initialSize


    override fun contains(element: T): Boolean {
        return this.firstOrNull {
            it == element
        } != null
    }

    override fun containsAll(elements: Collection<T>): Boolean {
        // True when every element of the given collection is held in some slot.
        return elements.all {
            this.contains(it)
        }
    }

    /**
     * Empty means every slot is null, not that size is zero.
     */
    override fun isEmpty(): Boolean {
        var counter = 0
        for (index in 0 until length()) {
            if (this[index] == null) {
                counter += 1
            }
        }
        return counter == this.length()
    }

    fun clearList() {
        this.clear()
    }

    override fun iterator() = WorkerJobIterator()

    fun getLast(): T {
        // Returns the last slot, which may be null when that slot is unused.
        return this.last()
    }

    fun addJob(job: T) {
        this.add(job)
        eventBus.post(WorkerJobAddedEvent())
    }

    /**
     * The removed event is posted even when nothing was removed.
     */
    fun removeJob(job: T): Boolean {
        val aux = this.remove(job)
        eventBus.post(WorkerJobRemovedEvent())
        return aux
    }

    fun addManyJobs(jobCollection: Collection<T>) {
        this.addAll(jobCollection)
        eventBus.post(WorkerJobAddedEvent())
    }

    /**
     * Unlike removeJob, this posts no WorkerJobRemovedEvent.
     */
    fun removeManyJobs(jobCollection: Collection<T>) {
        this.removeAll(jobCollection)
    }

    inner class WorkerJobIterator : Iterator<T> {
        /**
         * Captures the length once at creation; slots are read live during iteration, so
         * concurrent changes to contents may be seen.
         */
        private val last = this@WorkerJobList.length()

        private var currentIndex = 0

        override fun hasNext(): Boolean {
            return currentIndex < last
        }

        override fun next(): T {
            // When already at the end, it returns the last slot again instead of throwing
            // NoSuchElementException.
            val element = this@WorkerJobList[if (currentIndex == last) this@WorkerJobIterator.currentIndex - 1 else this@WorkerJobIterator.currentIndex]
            if (this@WorkerJobIterator.currentIndex < last) {
                currentIndex += 1
            }
            return element
        }

    }


}
