/*
 * Wraps a localized message and a code from ExceptionsErrorCodes.ClientNotFoundException in a
 * BaseCustomException.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

/**
 * Both values are defaults, so explicit arguments replace the resource text or the code.
 */
class SelectedClientIdNotFoundException(
    message: String = App.context.getStringNonNullable(R.string.client_not_found_exception),
    errorCode: Int = ExceptionsErrorCodes.ClientNotFoundException.errorCode
) : BaseCustomException(message, errorCode)
