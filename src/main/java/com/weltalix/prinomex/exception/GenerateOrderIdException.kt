/*
 * Signals a failure to generate an order id. The message and error code default to a resource
 * string and its dedicated code.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

class GenerateOrderIdException (
    message: String = App.context.getStringNonNullable(R.string.generator_order_id_exception),
    errorCode: Int = ExceptionsErrorCodes.GenerateOrderIdException.errorCode
) : BaseCustomException(message, errorCode)
