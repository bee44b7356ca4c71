/*
 * Swipe-action runnable that opens the amount-multiple bottom view for the product at the given
 * position.
 */
package com.weltalix.prinomex.view.fragment.offer

internal class OfferManualFragmentOnMessageEvent2(
    private val fragment: OfferManualFragment,
    private val adapterPosition: Int
) : Runnable {

    override fun run() {
        // The lambda receives the item that onActionSwipe resolves from adapterPosition, passes
        // hideKeyboard as true, and uses an empty offer id when the offer is missing.
        fragment.onActionSwipe(adapterPosition) { item ->
            fragment.bottomViewUtils.showViewAmountMultipleOnOfferView(
                activity = fragment.activity,
                product = item.product,
                adapterPosition = adapterPosition,
                offerId = fragment.offer?.offerId.orEmpty(),
                hideKeyboard = true
            )
        }
    }
}
