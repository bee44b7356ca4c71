/*
 * A chainable newline append for StringBuilder.
 */
package com.weltalix.prinomex.extensions

fun StringBuilder.lineBreak(): StringBuilder {
    return append("\n")
}
