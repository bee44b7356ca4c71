/*
 * Routes an edit request for a cart item. Subsidized items, and items whose offer check returns
 * false, go straight to the edit dialog; any other item gets a confirmation dialog first.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment

import android.content.DialogInterface
import com.weltalix.prinomex.R
import com.weltalix.prinomex.data.extensions.activatedOfferAsync
import com.weltalix.prinomex.framework.presentation.presentation.OrderItemPresentation

internal class EditItemCoroutine (
    private val fragment: ShoppingCartFragment,
    private val presentation: OrderItemPresentation
) {
    suspend operator fun invoke() {

        // Subsidized items skip the offer check entirely.
        if (presentation.orderItemData.orderItem.subsidized) {
            fragment.showEditDialog(presentation)
            return
        }

        val orderItem = presentation.orderItemData.orderItem

        // Suspends until the offer check finishes.
        val activatedOffer = orderItem.activatedOfferAsync()

        if(!activatedOffer){
            fragment.showEditDialog(presentation)
            return
        }

        // Only the first listener opens the edit dialog; the second does nothing, so declining
        // leaves the item unchanged.
        fragment.viewUtils.confirmDialog(
            R.string.generic_alert_title,
            R.string.delete_activator_product_msg,
            DialogInterface.OnClickListener{ _, _ ->
                fragment.showEditDialog(presentation)
            },
            DialogInterface.OnClickListener{ _, _ ->
            }
        )

    }
}
