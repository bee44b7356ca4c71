/*
 * Passes a required message and error code to BaseCustomException, with no defaults.
 */
package com.weltalix.prinomex.exception

class StockInsufficientException (
    message: String,
    errorCode: Int
) : BaseCustomException(message, errorCode)
