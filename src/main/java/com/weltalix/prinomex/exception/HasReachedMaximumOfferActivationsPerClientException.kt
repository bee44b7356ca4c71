package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.ExceptionsErrorCodes
import com.weltalix.prinomex.utils.App

/**
 * Falls back to an empty message when App.context is null, so constructing this never needs a live
 * context.
 */
class HasReachedMaximumOfferActivationsPerClientException(message: String = App.context?.getString(R.string.offer_amount_limit_per_client)?: "")
    : BaseCustomException(message, ExceptionsErrorCodes.HAS_REACHED_MAXIMUM_OFFER_ACTIVATIONS_PER_CLIENT_EXCEPTION.errorCode)
