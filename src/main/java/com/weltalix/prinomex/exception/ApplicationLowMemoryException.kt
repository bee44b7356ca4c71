/*
 * Exception whose default message formats a string resource with level and data, and whose default
 * code comes from ExceptionsErrorCodes.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes
import com.weltalix.prinomex.utils.extensions.nonNullable

/**
 * When App.context is null, the safe call yields null before nonNullable applies.
 */
class ApplicationLowMemoryException(
    level: Int,
    data : String,
    message: String =
        App.context?.getString(R.string.application_low_memory_exception_with_data, level, data).nonNullable(),
    errorCode: Int = ExceptionsErrorCodes.ApplicationLowMemoryException.errorCode

) : BaseCustomException(message, errorCode)
