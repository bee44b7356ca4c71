/*
 * Carries a caller-chosen message and error code, with no defaults.
 */
package com.weltalix.prinomex.exception

class GenericException(message: String, errorCode: Int) : BaseCustomException(message, errorCode)
