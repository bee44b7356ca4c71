package com.weltalix.prinomex.exception

import com.weltalix.prinomex.R
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.sealedClasses.ExceptionsErrorCodes

/**
 * Message comes from resources when App.context exists, otherwise empty; the error code is always
 * the per-offer code.
 */
class HasReachedMaximumOfferActivationsPerOfferException(message: String = App.context?.getString(R.string.offer_limit_activations_per_offer) ?: "")
    : BaseCustomException(message, ExceptionsErrorCodes.HasReachedMaximumOfferActivationsPerOfferException.errorCode)
