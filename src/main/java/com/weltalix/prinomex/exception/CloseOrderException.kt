/*
 * The base always receives message, a space, then extra. With the default empty extra, the text
 * therefore ends in a trailing space.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

class CloseOrderException(
    message: String = App.context.getStringNonNullable(R.string.close_order_exception_msg),
    errorCode: Int = ExceptionsErrorCodes.CloseOrderException.errorCode,
    extra: String = ""
) : BaseCustomException("$message $extra", errorCode)
