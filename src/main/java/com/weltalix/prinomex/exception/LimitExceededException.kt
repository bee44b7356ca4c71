/*
 * Carries a caller-supplied message and error code into BaseCustomException.
 */
package com.weltalix.prinomex.exception

/**
 * Neither argument has a default, so callers must always choose the message and the code.
 */
class LimitExceededException(message: String, errorCode: Int) : BaseCustomException(message, errorCode)
