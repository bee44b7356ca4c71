/*
 * Exception for an order's client id that does not match global client id values, combining three
 * ids and the order into one localized message.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

/**
 * Default values are evaluated in order, so the message can use the earlier id and order
 * parameters. Passing message explicitly discards them. A null order prints as "null", and extra
 * is appended after a space, two newlines and a space.
 */
class OrderClientIdIsNotEqualsToGetClientIdGlobalValueUtilsException(
    globalGetClientId: String,
    koinClientId: String,
    globalClientId: String,
    order: Order?,
    message: String = App.context.getStringNonNullable(R.string.order_client_id_is_not_equals_to_get_client_id_global_value_exception,
                        globalGetClientId, koinClientId, globalClientId ,order.toString()
                        ),
    errorCode:Int = ExceptionsErrorCodes.OrderClientIdIsNotEqualsToGetClientIdGlobalValueUtilsException.errorCode,
    extra: String = ""
) : BaseCustomException(message + " \n\n " + extra,errorCode)
