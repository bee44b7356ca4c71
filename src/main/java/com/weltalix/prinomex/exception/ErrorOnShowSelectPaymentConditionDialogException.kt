/*
 * Signals a failure to show the payment-condition dialog. The message is the resource text and
 * extra joined by a space and a newline.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

/**
 * Because extra comes last and has no default, callers must pass it by name or supply both earlier
 * arguments.
 */
class ErrorOnShowSelectPaymentConditionDialogException(
    message: String = App.context.getStringNonNullable(R.string.error_on_show_select_payment_condition_dialog_exception),
    errorCode: Int = ExceptionsErrorCodes.ErrorOnShowPaymentConditionListForThisClientNotFoundException.errorCode,
    extra: String
) : BaseCustomException(
    "$message \n$extra",
    errorCode
)
