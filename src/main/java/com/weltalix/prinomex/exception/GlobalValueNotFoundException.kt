/*
 * Signals a missing global value. The message and error code default to a resource string and its
 * dedicated code.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

class GlobalValueNotFoundException(
    message: String = App.context.getStringNonNullable(R.string.global_value_not_found_exception),
    errorCode: Int = ExceptionsErrorCodes.GlobalValueNotFoundException.errorCode
) : BaseCustomException(message, errorCode)
