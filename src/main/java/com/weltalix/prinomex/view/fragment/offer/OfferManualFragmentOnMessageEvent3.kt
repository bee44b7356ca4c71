/*
 * Swipe-action runnable that shows the more-information bottom view for the item at the given
 * position; nothing happens when the menu activity or that view is null.
 */
package com.weltalix.prinomex.view.fragment.offer

internal class OfferManualFragmentOnMessageEvent3(
    private val fragment: OfferManualFragment,
    private val adapterPosition: Int
) : Runnable {

    override fun run() {
        fragment.onActionSwipe(adapterPosition) { item ->
            fragment.menuActivity?.bottomViewMoreInformation?.show(item.product, adapterPosition)
        }
    }
}
