/*
 * Signals a failed full sync. The message default reads extra, which is declared first, so an
 * omitted extra yields "resource text - " with a trailing separator.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

class FullSyncFailedException(
    extra: String = "",
        message: String = App.context.getStringNonNullable(R.string.sync_full_exception_message) + " - " + extra,
        errorCode: Int = ExceptionsErrorCodes.FullSyncFailedException.errorCode
) : BaseCustomException(
    message, errorCode
)
