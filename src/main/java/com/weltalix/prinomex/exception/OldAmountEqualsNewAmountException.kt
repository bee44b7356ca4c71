/*
 * Exception for an old amount equal to the new one; callers must supply the message, and the error
 * code has a default.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

class OldAmountEqualsNewAmountException(message:String,errorCode: Int = ExceptionsErrorCodes.OldAmountEqualsNewAmountException.errorCode) : BaseCustomException(message,errorCode)
