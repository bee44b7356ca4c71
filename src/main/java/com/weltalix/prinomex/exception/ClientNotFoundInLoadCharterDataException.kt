/*
 * Formats a resource string with the client id and the charter's toString, then appends extra
 * directly with no separator. The code comes from the matching ExceptionsErrorCodes entry.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Charter
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

/**
 * Because message is a default parameter, it is built from clientId, charter and extra only when
 * the caller omits it. An explicit message ignores those three values.
 */
class ClientNotFoundInLoadCharterDataException(
    clientId: String,
    charter: Charter,
    extra: String = "",
    message: String =
        App.context.getStringNonNullable(
            R.string.client_not_found_in_load_charter_use_case_exception_message,
            clientId,
            charter.toString()
        )
                + extra,
    errorCode: Int = ExceptionsErrorCodes.ClientNotFoundInLoadCharterDataException.errorCode
) : BaseCustomException(message, errorCode)
