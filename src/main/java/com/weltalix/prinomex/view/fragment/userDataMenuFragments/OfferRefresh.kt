/*
 * Triggers an offer update, creating the lazily built OfferUtils on first access.
 */
package com.weltalix.prinomex.view.fragment.userDataMenuFragments

import com.weltalix.prinomex.utils.offer.OfferUtils

internal suspend fun refreshOffers(offerUtils: Lazy<OfferUtils>) {
    offerUtils.value.updateOffersAsync()
}
