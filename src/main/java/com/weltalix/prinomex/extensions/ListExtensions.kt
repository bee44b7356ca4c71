/*
 * List helpers for element replacement, string conversion, 30-item pagination and copying.
 */
package com.weltalix.prinomex.extensions

inline fun <reified T> List<T>.replace(oldElement: T, newElement: T): List<T> =
    toTypedArray<T?>().let {
        // If oldElement is absent, indexOf returns -1 and the assignment throws. Only the first
        // matching element is replaced.
        it[indexOf(oldElement)] = newElement
        clear()
        List(size) { index -> it[index] as T }
    }

/**
 * The list's toString form, for example "[a, b]", is what gets passed on.
 */
fun List<String>.transformArrayInString() = transformArrayInString(this.toString())

fun List<String>.fixListPhotosProduct(resString: Int) =
    this.map { getStringWithFormatArgsNonNullable(it, resString) }.transformArrayInString()

fun <T> List<T>.getStartElementsInPagination(): List<T> {
    // Returns a view of at most the first 30 elements. Example: with 45 items this is indices 0 to
    // 29.
    return subList(0, if (this.size < 30) this.size else 30)
}

fun <T> List<T>.getElementsInCurrentPagination(offset: Int): List<T> {
    // A page of up to 30 items from offset. Example: size 45 and offset 30 give indices 30 to 44.
    // An offset above size throws.
    return subList(offset, if (this.size < offset + 30) this.size else offset + 30)
}

fun <T> List<T>.toArrayList(): ArrayList<T> {
    return ArrayList(this)
}

fun List<*>.clear() {
    if (this.isNotEmpty()) {
        with(this.listIterator(size)) {
            while (hasPrevious()) {
                previous()
            }
        }
    }
    emptyList<List<Any>>()
}
