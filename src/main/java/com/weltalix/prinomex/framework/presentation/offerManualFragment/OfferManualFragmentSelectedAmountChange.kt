/*
 * The business step receives all adapter items and the event's external offer id; a null result
 * leaves the list untouched.
 */
package com.weltalix.prinomex.framework.presentation.offerManualFragment

import com.weltalix.prinomex.business.events.SelectedAmountMultipleChangedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun OfferManualFragment.handleSelectedAmountMultipleChanged(event: SelectedAmountMultipleChangedEvent) {
    updateOnSelectedAmountMultipleChangedEventBusiness.execute(
        adapter.getItemsData(),
        event.externalOfferId
    )?.let {
        // The adapter is changed on the main thread, while the business call before it stays on
        // the caller's context.
        withContext(Dispatchers.Main) {
            adapter.changeItem(it.productData.product)
        }
    }
}
