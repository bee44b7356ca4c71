/*
 * Defaults to the blocked-user string resource and to the code defined in ExceptionsErrorCodes.
 * The caller can override either one by passing an argument.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

class BlockedUserException(
    message: String = App.context.getStringNonNullable(R.string.blocked_user_error_403),
    errorCode: Int = ExceptionsErrorCodes.BlockedUserException.errorCode
) :
    BaseCustomException(message, errorCode)
