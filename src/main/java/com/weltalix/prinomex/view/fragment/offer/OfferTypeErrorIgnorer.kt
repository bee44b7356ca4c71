/*
 * Offer type error callback that accepts each error and discards it.
 */
package com.weltalix.prinomex.view.fragment.offer

import com.weltalix.prinomex.enums.OfferTypeError

private object OfferTypeErrorIgnorer : Function1<OfferTypeError, Unit> {
    override fun invoke(it: OfferTypeError) {
        // ignore
    }
}
