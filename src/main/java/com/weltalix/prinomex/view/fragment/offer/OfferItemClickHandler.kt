/*
 * Handles a tap on an offer by passing it to the fragment's chainForAnyOfferFragment when selling
 * is enabled, otherwise by showing a forbidden message.
 */
package com.weltalix.prinomex.view.fragment.offer

import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.utils.LoggedUser

class OfferItemClickHandler(
    private val owner: OfferListAdapterHolder
) : (Offer) -> Unit {
    override operator fun invoke(offer: Offer) {
        // The flag is read on each click, so a change takes effect without rebuilding the handler.
        if (LoggedUser.sellingEnabled)
            owner.fragment.chainForAnyOfferFragment(offer)
        else
            owner.fragment.viewUtils.showMessage(
                R.string.resource_forbidden_msg,
                R.string.generic_alert_title
            )
    }
}
