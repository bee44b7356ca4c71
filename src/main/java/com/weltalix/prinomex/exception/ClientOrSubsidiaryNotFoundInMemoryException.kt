/*
 * Defaults to the string resource for a client or subsidiary missing from memory, along with its
 * own ExceptionsErrorCodes code. The caller can replace either value.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

class ClientOrSubsidiaryNotFoundInMemoryException(
    message: String = App.context.getStringNonNullable(R.string.client_or_subsidiary_not_found_in_memory_exception),
    errorCode: Int = ExceptionsErrorCodes.ClientOrSubsidiaryNotFoundInMemoryException.errorCode
) :
    BaseCustomException(message, errorCode)
