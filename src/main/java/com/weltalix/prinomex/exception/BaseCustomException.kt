/*
 * Base for the app's exceptions: it pairs a message with a numeric error code, and toString
 * renders both.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.framework.App

abstract class BaseCustomException(
    message: String,
    val errorCode: Int
) : Exception(message) {

    /**
     * Resolves a string resource id through App.context, and the message becomes empty when the
     * context is null.
     */
    constructor(message: Int, errorCode: Int) :
            this(App.context?.getString(message) ?: "", errorCode)

    /**
     * For example, code 403 with message "Denied" prints "403 - Denied".
     */
    override fun toString(): String {
        return "$errorCode - $message"
    }

}
