/*
 * Applies a selected-amount-multiple event to the catalog list, using the adapter's current items
 * and the event's offer id.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

import com.weltalix.prinomex.business.events.SelectedAmountMultipleChangedEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MessageEventAmountBlock(
	private val event: SelectedAmountMultipleChangedEvent,
	private val fragment: CatalogProductFragment
) {
	suspend fun execute() {
		fragment.apply {
			updateOnSelectedAmountMultipleChangedEventBusiness.execute(adapter.getItemsData(),
				event.externalOfferId)?.let {
				// The adapter is touched only on the main thread, and only when a changed item
				// comes back.
				withContext(Dispatchers.Main) {
					adapter.changeItem(it)
				}
			}
		}
	}
}
