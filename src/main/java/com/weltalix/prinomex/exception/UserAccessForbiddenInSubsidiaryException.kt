package com.weltalix.prinomex.exception

import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

/**
 * Forwards the given message with a default forbidden-access error code that callers can override.
 */
class UserAccessForbiddenInSubsidiaryException(
    message: String,
    errorCode: Int = ExceptionsErrorCodes.UserAccessForbiddenException.errorCode
    ) : BaseCustomException(message, errorCode)
