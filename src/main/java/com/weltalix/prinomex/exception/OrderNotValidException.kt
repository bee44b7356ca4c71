/*
 * Exception with the OrderNotValidException error code whose default message is a string resource
 * read through App.context; extra follows a space, so an empty extra leaves a trailing space.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

class OrderNotValidException(
    message: String = App.context.getStringNonNullable(R.string.close_order_exception_msg),
    errorCode: Int = ExceptionsErrorCodes.OrderNotValidException.errorCode,
    extra: String = ""
) :
    BaseCustomException(message = "$message $extra", errorCode = errorCode)
