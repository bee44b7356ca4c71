/*
 * Exception for a synchronisation that only partly succeeded, reporting the underlying error text
 * through a localized message and error code.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

/**
 * The error parameter only feeds the default message. Passing message directly ignores error, and
 * the default empty error is formatted in as blank.
 */
class PartialSyncFailedException(error: String = "",
                                 message: String = App.context.getStringNonNullable(R.string.partial_sync_failed_exception, error),
                                 errorCode: Int = ExceptionsErrorCodes.PartialSyncFailedException.errorCode)
    : BaseCustomException(message,errorCode)
