/*
 * Builds an exception whose message puts the trim level and data into a string resource, then
 * hands the message and its error code to BaseCustomException.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes
import com.weltalix.prinomex.utils.extensions.nonNullable

/**
 * When App.context is null, the safe call yields null and nonNullable must supply the String
 * instead. Callers may override both defaults.
 */
class CheckOnTrimMemoryException(
    level: Int,
    data: String,
    message: String = App.context?.getString(R.string.check_on_trim_memory_exception_with_data, level, data).nonNullable(),
    errorCode: Int = ExceptionsErrorCodes.CheckOnTrimMemoryException.errorCode
) : BaseCustomException(
    message = message,
    errorCode = errorCode
)
