/*
 * Callback receiving the Offer of a clicked banner item.
 */
package com.weltalix.prinomex.framework.listener

import com.weltalix.prinomex.domain.model.Offer

interface OfferBannerItemClickListener {
    fun itemClicked(offer: Offer)
}
