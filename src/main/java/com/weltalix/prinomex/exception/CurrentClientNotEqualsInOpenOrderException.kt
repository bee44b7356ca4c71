/*
 * Defaults to the inconsistent-client string resource. Its default error code is the
 * BlockedUserException entry of ExceptionsErrorCodes, not a dedicated one.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

class CurrentClientNotEqualsInOpenOrderException(
    message: String = App.context.getStringNonNullable(R.string.inconsistent_client_exception),
    errorCode: Int = ExceptionsErrorCodes.BlockedUserException.errorCode
) :
    BaseCustomException(message, errorCode)
