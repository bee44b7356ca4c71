/*
 * List helpers for copy-based replacement, fixed pages of 30 items, formatting lists as strings
 * and fallbacks for null or missing values.
 */
package com.weltalix.prinomex.data.extensions

import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.extensions.getStringWithFormatArgsNonNullable
import com.weltalix.prinomex.utils.extensions.transformArrayInString as stringTransformArrayInString

/**
 * Replaces only the first element equal to oldElement, and does so in a copy; oldElement must be
 * present, since an index of -1 makes the assignment throw.
 */
fun <T> List<T>.replace(oldElement: T, newElement: T): List<T> {
    val oldIndex = this.indexOf(oldElement)
    val aux = ArrayList<T>(this)
    aux[oldIndex] = newElement
    return aux
}

// Computes a dropped copy and discards it; the receiver itself is left unchanged
fun List<*>.clear() {
    this.dropLastWhile { true }
}

fun List<String>.transformArrayInString() = this.toString().stringTransformArrayInString()

/**
 * Formats each entry with the string resource, then joins the formatted list through
 * transformArrayInString.
 */
fun List<String>.fixListPhotosProduct(resString: Int): String {
    return this.map { it.getStringWithFormatArgsNonNullable(resString) }
        .transformArrayInString()
}

fun <T> List<T>.getStartElementsInPagination(): List<T> {
    val totalElements =
        if (this.size < 30) this.size
        else 30
    return this.subList(0, totalElements)
}

/**
 * Returns a page of up to 30 items starting at offset; with 45 items and offset 30 it returns
 * items 30 to 44. Offset must lie within 0..size.
 */
fun <T> List<T>.getElementsInCurrentPagination(offset: Int): List<T> {
    val totalElements = minOf(offset + 30, this.size)
    return this.subList(offset, totalElements)
}

fun <T> List<T>.toArrayList(): ArrayList<T> {
    return ArrayList(this)
}

fun <T> List<T>?.nonNullable(): List<T> {
    return this ?: listOf()
}

/**
 * A missing filter yields 0, the same result as a match at the first position.
 */
fun List<String>.safeIndexOf(currentFilter:String): Int {
    return try {
        indexOf(currentFilter).whenNegativeReturnZero()
    } catch (e: Exception) {
        LoggerUtil.printStackTraceInDebug(e)
        0
    }
}
