/*
 * Signals an error body returned when sending orders. The default message is the resource text,
 * then " - ", then extra, so callers only have to pass extra.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

class ErrorBodyOnSendOrdersException(
    extra: String,
    message: String = App.context.getStringNonNullable(R.string.close_order_exception_msg) + " - " + extra,
    errorCode: Int = ExceptionsErrorCodes.ErrorBodyOnSendOrdersException.errorCode
) : BaseCustomException(
    message, errorCode
)
