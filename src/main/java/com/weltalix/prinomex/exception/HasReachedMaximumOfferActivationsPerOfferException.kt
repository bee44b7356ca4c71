package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.ExceptionsErrorCodes
import com.weltalix.prinomex.utils.App

/**
 * Message comes from resources when App.context exists, otherwise empty; the error code is always
 * the per-offer enum value.
 */
class HasReachedMaximumOfferActivationsPerOfferException(message: String = App.context?.getString(R.string.offer_limit_activations_per_offer) ?: "")
    : BaseCustomException(message, ExceptionsErrorCodes.HAS_REACHED_MAXIMUM_OFFER_ACTIVATIONS_PER_OFFER_EXCEPTION.errorCode)
