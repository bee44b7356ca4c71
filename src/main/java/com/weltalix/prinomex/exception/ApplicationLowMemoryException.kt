package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.ExceptionsErrorCodes
import com.weltalix.prinomex.extensions.nonNullable
import com.weltalix.prinomex.utils.App

/**
 * Message defaults to a formatted string of level and data; with no context, nonNullable supplies
 * the fallback.
 */
class ApplicationLowMemoryException(
    level: Int,
    data : String,
    message: String =
        App.context?.getString(R.string.application_low_memory_exception_with_data, level, data).nonNullable(),
    errorCode: Int = ExceptionsErrorCodes.APPLICATION_LOW_MEMORY_EXCEPTION.errorCode

) : BaseCustomException(message, errorCode)
