package com.weltalix.prinomex.exception

import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

/**
 * Joins message and data with no separator, e.g. "Denied: " and "X" give "Denied: X".
 */
class UserAccessForbiddenInSubsidiaryCompletedMessageException(
    data: String,
    message: String,
    errorCode: Int = ExceptionsErrorCodes.UserAccessForbiddenCompleteMessageException.errorCode
) : BaseCustomException("$message$data", errorCode)
