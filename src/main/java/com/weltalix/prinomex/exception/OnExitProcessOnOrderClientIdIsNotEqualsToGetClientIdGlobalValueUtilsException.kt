/*
 * Exception for an order's client id that does not match the global client id values on exiting a
 * process. It formats three id strings and the order into a localized message.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

/**
 * This class shares its string resource with
 * OrderClientIdIsNotEqualsToGetClientIdGlobalValueUtilsException but has its own error code, so
 * only the code tells them apart. A null order is printed as "null" through toString, and extra
 * follows " \n\n ".
 */
class OnExitProcessOnOrderClientIdIsNotEqualsToGetClientIdGlobalValueUtilsException(
    globalGetClientId: String,
    koinClientId: String,
    globalClientId: String,
    order: Order?,
    message: String = App.context.getStringNonNullable(R.string.order_client_id_is_not_equals_to_get_client_id_global_value_exception,
        globalGetClientId, koinClientId, globalClientId ,order.toString()
    ),
    errorCode:Int = ExceptionsErrorCodes.OnExitProcessOnOrderClientIdIsNotEqualsToGetClientIdGlobalValueUtilsException.errorCode,
    extra: String = ""
) : BaseCustomException(message + " \n\n " + extra,errorCode)
