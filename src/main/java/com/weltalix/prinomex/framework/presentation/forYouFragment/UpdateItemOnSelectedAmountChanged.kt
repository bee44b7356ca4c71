/*
 * Applies a SelectedAmountMultipleChangedEvent to the ForYou list: the business step gets the
 * adapter items and the event's externalOfferId, and may return one updated item.
 */
package com.weltalix.prinomex.framework.presentation.forYouFragment

import com.weltalix.prinomex.business.events.SelectedAmountMultipleChangedEvent
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ForYouFragment.updateItemOnSelectedAmountChanged(
    event: SelectedAmountMultipleChangedEvent
) {
   // The unchecked cast assumes every adapter item is a ProductPresentation; a null result means
   // nothing to update.
   updateOnSelectedAmountMultipleChangedEventBusiness.execute(
        (adapter.items) as List<ProductPresentation>,
        event.externalOfferId
    )?.let { newItem ->
        withContext(Dispatchers.Main) {
            // The updated product replaces its entry in the adapter, switched to Main because the
            // caller's dispatcher is not fixed.
            adapter.changeItem(newItem.productData.product)
        }
    }
}
