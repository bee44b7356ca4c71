/*
 * Exception raised when a client or subsidiary cannot be found in memory during a refresh,
 * defaulting to a localized message and its own error code.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

class PosTryRefreshClientOrSubsidiaryNotFoundInMemoryException(
    message: String = App.context.getStringNonNullable(R.string.pos_try_refresh_client_or_subsidiary_not_found_in_memory_exception)
    ,errorCode: Int = ExceptionsErrorCodes.PosTryRefreshClientOrSubsidiaryNotFoundInMemoryException.errorCode
) : BaseCustomException(message,errorCode)
