/*
 * Builds its default message from the client-not-found string, followed by the last purchase date,
 * the last purchase value and the extra text. As a result, the values the caller passed appear in
 * the text.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

/**
 * A null date or value prints as "null". For example, date null, value 12.5 and extra "x" end in
 * "- clientLastPurchaseDate = null - clientLastPurchaseValue = 12.5  - x", with two spaces before
 * the final dash.
 */
class ClientLastPurchaseNotFoundException(
    clientLastPurchaseDate: String?,
    clientLastPurchaseValue: Double?,
    extra: String,
    message: String =
        App.context.getStringNonNullable(R.string.client_not_found_exception)
                + " - clientLastPurchaseDate = $clientLastPurchaseDate" +
                " - clientLastPurchaseValue = $clientLastPurchaseValue " +
                " - $extra",
    errorCode: Int = ExceptionsErrorCodes.ClientLastPurchaseNotFoundException.errorCode
) : BaseCustomException(message, errorCode)
