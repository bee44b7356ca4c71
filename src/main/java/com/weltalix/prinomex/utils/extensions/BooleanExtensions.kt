/*
 * Turns a nullable Boolean into a plain Boolean, with null becoming false.
 */
package com.weltalix.prinomex.utils.extensions

fun Boolean?.nonNullable() = this ?: false
