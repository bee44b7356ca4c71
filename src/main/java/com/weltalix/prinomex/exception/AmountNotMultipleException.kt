/*
 * Wraps a message and error code supplied by the caller in a BaseCustomException subtype, with no
 * defaults.
 */
package com.weltalix.prinomex.exception

class AmountNotMultipleException(
    message: String,
    errorCode: Int
) : BaseCustomException(message, errorCode)
