/*
 * Signals a negative amount, carrying a message and error code supplied by the caller.
 */
package com.weltalix.prinomex.exception

class AmountBelowZeroException(message: String, errorCode: Int) : BaseCustomException(message, errorCode)
