/*
 * Copies every element of the array, in order, into a new mutable ArrayList.
 */
package com.weltalix.prinomex.utils.extensions

fun <T> Array<T>.toArrayList(): ArrayList<T> {
    return ArrayList<T>().also { arrayList -> arrayList.addAll(this) }
}
