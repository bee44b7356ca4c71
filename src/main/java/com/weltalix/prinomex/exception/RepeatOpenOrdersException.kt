/*
 * Builds the exception raised for orders that repeat while still open, with a localized default
 * message and a default error code from ExceptionsErrorCodes.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

/**
 * The final message is the message text, a blank line, then "RepeatOrderList = " and the list as
 * rendered by its toString.
 */
class RepeatOpenOrdersException(
    orderList: List<Order>,
    message: String = App.context.getStringNonNullable(R.string.repeat_open_orders_exception_message),
    errorCode: Int = ExceptionsErrorCodes.RepeatOpenOrdersException.errorCode
) : BaseCustomException(
    "$message\n\nRepeatOrderList = $orderList",
    errorCode = errorCode
)
