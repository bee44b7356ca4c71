/*
 * Exception that forwards its message and caller-chosen error code unchanged to
 * BaseCustomException.
 */
package com.weltalix.prinomex.exception

class OrderNotFoundException(message: String, errorCode: Int) : BaseCustomException(message, errorCode)
