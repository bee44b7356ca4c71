/*
 * Builds a BaseCustomException whose text is a localized resource string followed by an info
 * suffix, with a code from ExceptionsErrorCodes.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

/**
 * The suffix is always added, so with the default empty extra the final message ends in " - info =
 * "; App.context must be ready when defaults resolve.
 */
class ClientIdDBNotEqualsClientIdGlobalValueUtilsException(
    message: String = App.context.getStringNonNullable(
        R.string.client_id_db_not_equals_global_value_utils_exception_msg
    ),
    errorCode: Int = ExceptionsErrorCodes.ClientIdDBNotEqualsClientIdGlobalValueUtilsException.errorCode,
    extra: String = ""
) : BaseCustomException("$message - info = $extra", errorCode)
