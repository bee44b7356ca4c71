/*
 * Treats a fixed-length AtomicReferenceArray like a list in which null marks a free slot. add
 * writes into the first null slot, remove and clear set slots back to null, and last skips
 * trailing nulls. The array can only grow through addNewElement, which copies the contents into a
 * new array that is one slot longer. filter builds its result by calling addNewElement once for
 * each match. toList, map and onEach visit every slot, so they pass nulls through.
 */
package com.weltalix.prinomex.utils.extensions

import java.util.concurrent.atomic.AtomicReferenceArray

internal fun <T> AtomicReferenceArray<T>.find(predicate: (T) -> Boolean): T? {
    var index = 0
    while (index < this@find.length()) {
        if (predicate(this@find[index])) return this@find[index]
        index++
    }
    return null
}

/**
 * Each element that matches is appended through addNewElement, so n matches produce n array
 * copies. The result is exactly as long as the number of matches.
 */
@Synchronized
@Suppress("UNCHECKED_CAST", "RemoveExplicitTypeArguments")
internal fun <T> AtomicReferenceArray<T>.filter(predicate: (T) -> Boolean): AtomicReferenceArray<T> {
    var resultArray = AtomicReferenceArray<T>(0)
    var index = 0
    while (index < this@filter.length()){
        if (predicate(this@filter[index]))resultArray = resultArray.addNewElement(this@filter[index])
        index++
    }
    return resultArray
}

/**
 * addAll fills each first-null slot, so nulls in the source are packed together. For example, [a,
 * null, b] becomes [a, b, null, new]: a null written into slot 1 leaves slot 1 free for b, and the
 * new element always goes in the last index, here 3.
 */
internal fun <T> AtomicReferenceArray<T>.addNewElement(newElement: T): AtomicReferenceArray<T> {
    val tempArray = this
    val newArray = AtomicReferenceArray<T>(tempArray.length() + 1)
    newArray.addAll(tempArray.toList())
    newArray[tempArray.length()] = newElement
    return newArray
}

internal fun <T, R> AtomicReferenceArray<T>.map(transform: (T) -> R): List<R> {
    return toList().map { transform(it) }
}

/**
 * The list has one entry for every slot, nulls included, and keeps the array's order.
 */
internal fun <T> AtomicReferenceArray<T>.toList(): List<T> {
    val result: ArrayList<T?> = ArrayList<T>(this@toList.length()) as ArrayList<T?>
    var index = 0
    while (index < this@toList.length()) {
        result.add(this@toList[index])
        index++
    }
    return result as List<T>
}

/**
 * Returns without writing anything if the array has no null slot, so nothing is added when the
 * array is full.
 */
internal fun <T> AtomicReferenceArray<T>.add(element: T) {
    var index = 0
    while (index < this@add.length()) {
        if (this@add[index] == null) {
            this@add[index] = element
            return
        }
        index++
    }
}

internal fun <T> AtomicReferenceArray<T>.addAll(elementCollection: Collection<T>) {
    elementCollection.forEach { this@addAll.add(it) }
}

/**
 * Matches with == (equals) and returns the first index, or -1 if the element is not found.
 */
internal fun <T> AtomicReferenceArray<T>.indexOf(element: T): Int {
    var index = 0
    while (index < this@indexOf.length()) {
        if (this@indexOf[index] == element) {
            return index
        }
        index++
    }
    return -1
}

/**
 * Removes only the first slot that is equal, by setting it to null. The array's length stays the
 * same.
 */
internal fun <T> AtomicReferenceArray<T>.remove(element: T): Boolean {
    val index = indexOf(element)
    if (index != -1) {
        this@remove[index] = null
        return true
    }
    return false
}

internal fun <T> AtomicReferenceArray<T>.removeAll(elementCollection: Collection<T>) {
    elementCollection.forEach { this@removeAll.remove(it) }
}

internal fun <T> AtomicReferenceArray<T>.clear() {
    var index = 0
    while (index < this@clear.length()) {
        this@clear[index] = null
        index++
    }
}

/**
 * Scans backwards from the end and returns the last slot that is not null. Returns null if every
 * slot is empty.
 */
internal fun <T> AtomicReferenceArray<T>.last(): T? {
    var index = this@last.length() - 1
    while (index >= 0) {
        if (this@last[index] != null) {
            return this@last[index]
        }
        index--
    }
    return null
}

internal fun <T> AtomicReferenceArray<T>.toArrayList(): ArrayList<T> {
    return ArrayList(toList())
}


/**
 * Passes every slot to action, nulls included, and returns the same array so calls can be chained.
 */
internal fun <T> AtomicReferenceArray<T>.onEach(action: (T) -> Unit): AtomicReferenceArray<T> {
    var index = 0
    while (index < this@onEach.length()) {
        action(this@onEach[index])
        index++
    }
    return this@onEach
}
