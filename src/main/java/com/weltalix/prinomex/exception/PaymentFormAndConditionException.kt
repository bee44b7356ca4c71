/*
 * Exception that keeps the caller's message unchanged and always carries the
 * PaymentConditionNotFoundException error code.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

class PaymentFormAndConditionException(message: String) :
    BaseCustomException(
        message = message,
        errorCode = ExceptionsErrorCodes.PaymentConditionNotFoundException.errorCode
    )
