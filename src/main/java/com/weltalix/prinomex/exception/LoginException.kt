/*
 * Carries a login failure's message and error code, both supplied by the caller.
 */
package com.weltalix.prinomex.exception

class LoginException(message: String, errorCode: Int) : BaseCustomException(message, errorCode)
