/*
 * Builds the exception for a logged user whose id is missing.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

/**
 * The default message uses the logged-user-not-found string, and the default error code is the
 * UserIdIsNullException entry in ExceptionsErrorCodes.
 */
class UserIdIsEmptyException(
    message: String = App.context.getStringNonNullable(R.string.logged_user_not_found_exception),
    errorCode: Int = ExceptionsErrorCodes.UserIdIsNullException.errorCode
) : BaseCustomException(
    message,
    errorCode
)
