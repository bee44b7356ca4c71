/*
 * Signals a failure to build client data. The message is the resource text and extra joined by a
 * space and a newline, and extra has no default.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

class FailedToBuildClientException(
    message: String = App.context.getStringNonNullable(R.string.failed_to_build_data_client_exception),
    errorCode: Int = ExceptionsErrorCodes.FailedLoadClientException.errorCode,
    extra: String
) : BaseCustomException(
    "$message \n$extra",
    errorCode
)
