/*
 * Creates an empty mutable ArrayList whose element type the caller gives or Kotlin infers.
 */
package com.weltalix.prinomex.extensions

fun <T> emptyArrayList() = arrayListOf<T>()
