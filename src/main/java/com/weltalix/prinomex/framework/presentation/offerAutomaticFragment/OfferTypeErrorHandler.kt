package com.weltalix.prinomex.framework.presentation.offerAutomaticFragment

import com.weltalix.prinomex.sealedClasses.OfferTypeError

/**
 * Stands in wherever an OfferTypeError callback is required; it does nothing with the error.
 */
object OfferTypeErrorHandler : Function1<OfferTypeError, Unit> {
    // Offer type errors are deliberately ignored here
    override fun invoke(it: OfferTypeError) {

    }

}
