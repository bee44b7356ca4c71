/*
 * Signals a negative status when sending orders. It shares its message resource with the
 * error-body case, and only the error code tells the two apart.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

class NegativeStatusOnSendOrdersException(
    extra: String,
    message: String = App.context.getStringNonNullable(R.string.close_order_exception_msg) + " - " + extra,
    errorCode: Int = ExceptionsErrorCodes.NegativeStatusOnSendOrdersException.errorCode
) : BaseCustomException(
    message, errorCode
)
