/*
 * Exception raised when a saved order item and a new one conflict, with both items embedded in a
 * localized message.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.OrderItem
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

/**
 * Both items are rendered through toString into the default message, so the report shows whatever
 * those types print. A caller-supplied message replaces that text entirely.
 */
class OrderItemBreakException(
        savedItem: OrderItem,
        newItem: OrderItem,
        message: String = App.context.getStringNonNullable(
                R.string.order_item_break_exception_message,
                savedItem.toString(), newItem.toString()
        ),
        errorCode:Int = ExceptionsErrorCodes.OrderItemBreakException.errorCode
) : BaseCustomException(message,errorCode)
