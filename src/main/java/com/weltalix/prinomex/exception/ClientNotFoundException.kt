/*
 * Defaults to the client-not-found string resource and to the ClientNotFoundException code in
 * ExceptionsErrorCodes. The caller can override either one.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

class ClientNotFoundException(
    message: String = App.context.getStringNonNullable(R.string.client_not_found_exception),
    errorCode: Int = ExceptionsErrorCodes.ClientNotFoundException.errorCode
) :
    BaseCustomException(message, errorCode)
