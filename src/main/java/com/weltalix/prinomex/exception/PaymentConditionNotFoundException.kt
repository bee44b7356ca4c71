/*
 * Exception with no defaults, so every caller must pass both message and error code.
 */
package com.weltalix.prinomex.exception

class PaymentConditionNotFoundException(message: String,
                                        errorCode: Int) : BaseCustomException(message,errorCode)
