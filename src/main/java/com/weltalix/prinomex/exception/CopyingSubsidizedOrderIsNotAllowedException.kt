/*
 * Defaults to the string resource for the copying-subsidized-order error and its
 * ExceptionsErrorCodes entry. Both values stay overridable by the caller through the constructor.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

class CopyingSubsidizedOrderIsNotAllowedException(
    message: String = App.context.getStringNonNullable(R.string.copying_subsidized_order_is_not_allowed_exception),
    errorCode: Int = ExceptionsErrorCodes.CopyingSubsidizedOrderIsNotAllowedException.errorCode
) :
    BaseCustomException(message, errorCode)
