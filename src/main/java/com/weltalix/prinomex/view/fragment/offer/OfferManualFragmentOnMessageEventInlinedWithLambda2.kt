/*
 * Applies a finished amount-multiple selection to the offer's product list, then redraws only the
 * affected row.
 */
package com.weltalix.prinomex.view.fragment.offer

import com.weltalix.prinomex.events.FinishSelectAmountMultipleBottomViewAndAddInCartEvent
import com.weltalix.prinomex.extensions.nonNullable

internal suspend fun OfferManualFragmentOnMessageEventInlinedWithLambda2(
    data: FinishSelectAmountMultipleBottomViewAndAddInCartEvent,
    fragment: OfferManualFragment
) {
    // The event's new amount, row position and throwable go to the use case together with the
    // current item data and the offer id.
    fragment.updateProductListOnEventsOnFinishSelectAmountMultipleBottomViewAndAddInCartEventUseCase.execute(
        fragment.adapter.getItemsData(),
        fragment.offer?.offerId.nonNullable(),
        data.newAmount,
        data.adapterPosition,
        data.throwable
    )
    // Only the event's adapterPosition is redrawn, after the use case returns; nothing is redrawn
    // without an activity.
    fragment.activity?.runOnUiThread {
        fragment.adapter.notifyItemChanged(data.adapterPosition)
    }
}
