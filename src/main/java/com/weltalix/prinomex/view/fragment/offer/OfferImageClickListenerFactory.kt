/*
 * Builds a per-offer click listener that opens an ImageViewerOfferDialog showing that offer.
 */
package com.weltalix.prinomex.view.fragment.offer

import android.view.View
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.view.dialog.ImageViewerOfferDialog

class OfferImageClickListenerFactory(
    private val owner: OfferListAdapterHolder
): (Offer) -> View.OnClickListener {
    override operator fun invoke(offer: Offer): View.OnClickListener {
        // The fragment is read through owner on every call, and the dialog is created only when
        // the click arrives, not when the listener is built.
        return owner.fragment.viewUtils.getSafeClickListener {
            ImageViewerOfferDialog(owner.fragment, offer)
        }
    }
}
