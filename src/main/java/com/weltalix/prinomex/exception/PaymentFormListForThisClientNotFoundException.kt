/*
 * Exception for a client with no payment forms to load, with extra detail appended to a localized
 * default message.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.extensions.getStringNonNullable
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

/**
 * Extra has no default and follows defaulted parameters, so callers usually pass it by name. The
 * result is the message, a space, a newline, then extra.
 */
class PaymentFormListForThisClientNotFoundException(message: String = App.context.getStringNonNullable(R.string.close_order_bottomsheet_load_payment_form_is_empty)
                                                    ,errorCode: Int = ExceptionsErrorCodes.PaymentFormListForThisClientNotFoundException.errorCode
                                                    ,extra:String) : BaseCustomException(message + " \n" + extra,errorCode)
