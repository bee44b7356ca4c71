/*
 * Uses a safe call on App.context with an empty-string fallback, so a null context gives an empty
 * message. The code is the CreditLimitsInsufficientException entry.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

class CreditsLimitsInsufficientException(
    message: String = App.context?.getString(R.string.credits_limits_insufficient_exception) ?: "",
    errorCode: Int = ExceptionsErrorCodes.CreditLimitsInsufficientException.errorCode
) : BaseCustomException(message, errorCode)
