/*
 * Gives AtomicReferenceArray list-like operations in which null marks an empty slot. add, remove
 * and clear fill or empty slots without resizing, while addNewElement and filter build new arrays.
 * Each slot read or write is atomic, but a scan followed by a write is not, so other threads can
 * change slots in between.
 */
package com.weltalix.prinomex.extensions

import java.util.concurrent.atomic.AtomicReferenceArray

/**
 * Nulls are passed to the predicate too, and the first matching slot wins.
 */
fun <T> AtomicReferenceArray<T>.find(predicate: (T) -> Boolean): T? =
    (0 until this.length()).firstOrNull { predicate(this[it]) }?.let { this[it] }

@Synchronized
fun <T> AtomicReferenceArray<T>.filter(predicate: (T) -> Boolean): AtomicReferenceArray<T> {
    var atomicReferenceArray = AtomicReferenceArray<T>(0)
    (0 until this.length()).forEach {
        // Each match copies the result again; three matches build arrays of length 1, 2 and 3.
        if (predicate(this[it])) atomicReferenceArray = atomicReferenceArray.addNewElement(this[it])
    }
    return atomicReferenceArray
}

// Returns a copy of the array, one slot longer, with newElement in the last slot
fun <T> AtomicReferenceArray<T>.addNewElement(newElement: T): AtomicReferenceArray<T> =
    this.let {
        AtomicReferenceArray<T>(it.length() + 1).apply {
            // add fills the first null slot, so nulls in the source are closed up: [a, null, b]
            // becomes [a, b, null, x].
            addAll(it.toList())
            set(it.length(), newElement)
        }
    }

fun <T, R> AtomicReferenceArray<T>.map(transform: (T) -> R): List<R> =
    ArrayList<R>(length()).also { destination ->
        (0 until this.length()).forEach {
            // Null slots reach transform unchanged.
            destination.add(transform(this[it]))
        }
    }

fun <T> AtomicReferenceArray<T>.toList(): List<T> =
    ArrayList<T>(length()).also { destination ->
        (0 until this.length()).forEach {
            destination.add(this[it])
        }
    }

// Last non-null element
fun <T> AtomicReferenceArray<T>.last(): T? =
    (length() - 1 downTo 0).firstOrNull { this[it] != null }?.let { this[it] }

// Stores the element in the first empty slot, if any
fun <T> AtomicReferenceArray<T>.add(element: T) {
    (0 until  this.length()).firstOrNull {
        // When no slot is null, the element is dropped without any signal.
        this[it] == null
    }?.also {
        this[it] = element
    }
}

fun <T> AtomicReferenceArray<T>.addAll(elementCollection: Collection<T>) =
    elementCollection.forEach {
        this.add(it)
    }

/**
 * Compares with ==, that is equals, and returns -1 when the element is absent.
 */
fun <T> AtomicReferenceArray<T>.indexOf(element: T): Int =
    (0 until this.length()).firstOrNull { this[it] == element } ?: -1

fun <T> AtomicReferenceArray<T>.remove(element: T): Boolean =
    (0 until this.length()).firstOrNull { this[it] == element }?.let {
        // Only the first equal slot is nulled; the length stays the same, so a later add can reuse
        // that slot.
        this[it] = null
        true
    } ?: false

fun <T> AtomicReferenceArray<T>.removeAll(elementCollection: Collection<T>) =
    elementCollection.forEach {
        this.remove(it)
    }

fun <T> AtomicReferenceArray<T>.clear()=
    (0 until length()).forEach {
        // The length is kept, and every slot becomes empty.
        this[it] = null
    }

fun <T> AtomicReferenceArray<T>.toArrayList(): ArrayList<T> =
    ArrayList(toList())

/**
 * Returns the same array, so calls can be chained.
 */
inline fun <T> AtomicReferenceArray<T>.onEach(action: (T) -> Unit): AtomicReferenceArray<T> =
    (0 until length()).forEach {
        action(this[it])
    }.let {
        this
    }
