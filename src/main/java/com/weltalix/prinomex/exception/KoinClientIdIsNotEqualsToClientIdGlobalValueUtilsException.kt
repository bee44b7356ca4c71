/*
 * Signals that the Koin client id differs from the global client id. The resource string is
 * formatted with both ids, then joined to extra by two newlines and a space.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

class KoinClientIdIsNotEqualsToClientIdGlobalValueUtilsException(
    koinClientId: String,
    globalClientId: String,
    message: String = App.context.getStringNonNullable(
        R.string.blocked_user_error_403,
        koinClientId,
        globalClientId
    ),
    errorCode: Int = ExceptionsErrorCodes.KoinClientIdIsNotEqualsToClientIdGlobalValueUtilsException.errorCode,
    extra: String = ""
) : BaseCustomException(
    "$message \n\n $extra",
    errorCode
)
