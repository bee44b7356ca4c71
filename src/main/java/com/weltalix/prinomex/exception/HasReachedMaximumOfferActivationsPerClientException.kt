/*
 * Exception with a fixed per-client activation error code, whose default message is read from a
 * string resource, or is empty when App.context is null.
 */
package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

class HasReachedMaximumOfferActivationsPerClientException(message: String = App.context?.getString(R.string.offer_amount_limit_per_client)?: "")
    : BaseCustomException(message, ExceptionsErrorCodes.HasReachedMaximumOfferActivationsPerClientException.errorCode)
