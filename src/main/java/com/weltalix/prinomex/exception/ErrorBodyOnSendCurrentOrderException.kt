/*
 * Reuses the close-order message resource, appending " - " and the required extra text. If the
 * caller passes message explicitly, extra is left out of it.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

class ErrorBodyOnSendCurrentOrderException(
    extra: String,
    message: String = App.context.getStringNonNullable(R.string.close_order_exception_msg) + " - $extra",
    errorCode: Int = ExceptionsErrorCodes.ErrorBodyOnSendCurrentOrderException.errorCode
) :
    BaseCustomException(message, errorCode)
