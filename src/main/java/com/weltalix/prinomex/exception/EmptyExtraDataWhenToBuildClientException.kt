/*
 * Requires extra, which is appended after a space and a newline to either the default or the given
 * message. The code defaults to the EmptyExtraDataWhenToBuildClientException entry.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

class EmptyExtraDataWhenToBuildClientException(
    message: String = App.context.getStringNonNullable(R.string.failed_to_build_data_client_exception),
    errorCode: Int = ExceptionsErrorCodes.EmptyExtraDataWhenToBuildClientException.errorCode,
    extra: String
) :
    BaseCustomException("$message \n$extra", errorCode)
