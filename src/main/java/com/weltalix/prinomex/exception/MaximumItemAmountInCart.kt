/*
 * Signals that the cart holds its maximum item amount.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

/**
 * It passes the string resource id itself, not resolved text.
 */
class MaximumItemAmountInCart : BaseCustomException(
    R.string.maximum_item_amount_in_cart_exception_msg,
    ExceptionsErrorCodes.MaximumItemAmountInCartException.errorCode)
