/*
 * Extends the open-order client mismatch error for logging. The message is followed by clientId,
 * the client and order toString values (null prints as "null") and extra, separated by blank lines
 * and dashes.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

/**
 * Because extra defaults to a newline, the text then ends with "extra = " and a line break. The
 * default code is again the BlockedUserException entry.
 */
class CurrentClientNotEqualsInOpenOrderExceptionLog(
    message: String = App.context.getStringNonNullable(R.string.inconsistent_client_exception),
    errorCode: Int = ExceptionsErrorCodes.BlockedUserException.errorCode,
    clientId: String,
    client: Client?,
    order: Order?,
    extra: String = "\n"
) :
    BaseCustomException(
        "$message -" +
                "\n\n" +
                "clientId = $clientId" +
                " - \n\n" +
                "client = $client" +
                " - \n\n" +
                "order = $order" +
                " \n\n" +
                "extra = $extra",
        errorCode
    )
