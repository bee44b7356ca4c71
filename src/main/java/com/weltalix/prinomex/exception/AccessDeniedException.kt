/*
 * Exception passing its message and integer code straight to BaseCustomException.
 */
package com.weltalix.prinomex.exception

class AccessDeniedException(message: String, errorCode: Int) : BaseCustomException(message, errorCode)
