/*
 * Receives edits from the multiple-amount box opened on the ForYou list. A plain update redraws
 * the row. An amount change starts the fragment's asynchronous quantity change and, through
 * RedrawItemOnFailureCallback, redraws the row again if that job ends with a throwable.
 */
package com.weltalix.prinomex.framework.presentation.forYouFragment

import com.weltalix.prinomex.framework.presentation.bottomViewBoxAmountMultiple.BottomAmountBoxMultipleViewClickHandler
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import com.weltalix.prinomex.utils.extensions.safeRun

/**
 * Click handler for the amount box opened from the ForYou list, routing edits back to the owning
 * fragment and its adapter.
 */
class ForYouAmountBoxClickHandler(

    val fragment: ForYouFragment

) : BottomAmountBoxMultipleViewClickHandler {

    /**
     * The product is not used; the row is found by adapterPosition alone.
     */
    override fun onUpdateItem(
        productPresentation: ProductPresentation,
        adapterPosition: Int
    ) {
        // Redraws the row at the given position; safeRun wraps the refresh.
        safeRun(RedrawItemAction(this, adapterPosition))
    }

    /**
     * On normal completion the callback receives null and does nothing, so only a failed or
     * cancelled change triggers the redraw.
     */
    override fun onChangeItem(
        productPresentation: ProductPresentation,
        newAmount: Int,
        escalatedId: String,
        offerId: String,
        adapterPosition: Int
    ) {
        // Refresh is attached with invokeOnCompletion, so it runs whenever the quantity change
        // ends, whether it succeeded, failed or was cancelled.
        fragment
            .changeProductQtdAsync(
                productPresentation,
                newAmount,
                escalatedId,
                offerId
            )
            .invokeOnCompletion(RedrawItemOnFailureCallback(this, adapterPosition))
    }

}
