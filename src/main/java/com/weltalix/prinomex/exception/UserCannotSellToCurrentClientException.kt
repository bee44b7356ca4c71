/*
 * Builds the exception for a client that cannot finalize an order in the current subsidiary.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes
import com.weltalix.prinomex.utils.extensions.nonNullable

/**
 * The default message is read through the optional App.context and passes through nonNullable.
 */
class UserCannotSellToCurrentClientException(
    message: String = App.context?.getString(R.string.this_client_cannot_finalize_order_in_current_subsidiary).nonNullable(),
    errorCode: Int = ExceptionsErrorCodes.UserCannotSellToCurrentClientException.errorCode
) : BaseCustomException(
    message,
    errorCode
)
