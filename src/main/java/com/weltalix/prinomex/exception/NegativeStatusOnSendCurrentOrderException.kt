/*
 * Signals a negative status when sending the current order. The message is the resource text, then
 * " - ", then the required extra detail.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

class NegativeStatusOnSendCurrentOrderException(
    extra: String,
    message: String = App.context.getStringNonNullable(R.string.order_closed_status_negative_on_send_msg) + " - " + extra,
    errorCode: Int = ExceptionsErrorCodes.NegativeStatusOnSendCurrentOrderException.errorCode
) : BaseCustomException(
    message, errorCode
)
