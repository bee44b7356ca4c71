/*
 * Exception that passes its message and caller-chosen error code to BaseCustomException.
 */
package com.weltalix.prinomex.exception

class ConnectionException(message: String, errorCode: Int) : BaseCustomException(message, errorCode)
