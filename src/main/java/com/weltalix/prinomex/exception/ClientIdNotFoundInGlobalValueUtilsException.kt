/*
 * Wraps a localized resource message and an ExceptionsErrorCodes code in a BaseCustomException.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

/**
 * Both defaults are read at construction, so building it with no arguments needs App.context to be
 * initialized.
 */
class ClientIdNotFoundInGlobalValueUtilsException(
    message: String = App.context.getStringNonNullable(R.string.client_id_not_found_exception),
    errorCode: Int = ExceptionsErrorCodes.ClientIdNotFoundInGlobalValueUtilsException.errorCode
) : BaseCustomException(message, errorCode)
