/*
 * Signals that no logged-in user was found. The message and error code default to a resource
 * string and its dedicated code.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

class LoggedUserNotFoundException(
    message: String = App.context.getStringNonNullable(R.string.logged_user_not_found_exception),
    errorCode: Int = ExceptionsErrorCodes.LoggedUserNotFoundException.errorCode
) : BaseCustomException(message, errorCode)
