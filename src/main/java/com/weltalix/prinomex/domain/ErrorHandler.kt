/*
 * Maps any Throwable to one ErrorEntity case; each implementation decides how.
 */
package com.weltalix.prinomex.domain

interface ErrorHandler {
    fun getError(throwable: Throwable): ErrorEntity
}
