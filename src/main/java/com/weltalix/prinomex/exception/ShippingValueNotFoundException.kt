/*
 * Builds the exception for a missing shipping value.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

/**
 * If App.context is null, the default message falls back to an empty string through orEmpty; the
 * error code is fixed and cannot be overridden by callers.
 */
class ShippingValueNotFoundException(
    message: String = App.context?.getString(R.string.shipping_value_not_found_exception_msg).orEmpty()
) : BaseCustomException(
    message,
    ExceptionsErrorCodes.ShippingValueNotFoundException.errorCode
)
