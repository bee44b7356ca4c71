/*
 * Adds a newline character and returns the same StringBuilder, so calls can be chained.
 */
package com.weltalix.prinomex.utils.extensions

fun StringBuilder.lineBreak() = this.append("\n")
