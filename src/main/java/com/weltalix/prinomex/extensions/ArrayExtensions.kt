/*
 * Copies an array's elements, in order, into a new ArrayList.
 */
package com.weltalix.prinomex.extensions

fun <T> Array<T>.toArrayList(): ArrayList<T> =
    ArrayList<T>().apply {
        addAll(this@toArrayList)
    }
