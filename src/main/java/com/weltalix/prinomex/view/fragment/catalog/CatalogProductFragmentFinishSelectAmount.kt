/*
 * Suspend extension that applies a finished amount selection to the adapter's item data, then
 * refreshes the changed row on the main dispatcher. Both failures are logged and swallowed, and an
 * update failure skips the refresh.
 */
package com.weltalix.prinomex.view.fragment.catalog

import com.weltalix.prinomex.events.FinishSelectAmountMultipleBottomViewAndAddInCartEvent
import com.weltalix.prinomex.usecases.UpdateProductListOnEventsOnFinishSelectAmountMultipleBottomViewAndAddInCartEventUseCase
import com.weltalix.prinomex.utils.SafeCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CatalogProductFragment.finishSelectAmountAndAddInCart(event: FinishSelectAmountMultipleBottomViewAndAddInCartEvent){
    try {
        updateProductListOnEventsOnFinishSelectAmountMultipleBottomViewAndAddInCartEventUseCase.execute(adapter.itemsData, externalOfferId, event.newAmount, event.adapterPosition, event.throwable)
    } catch (e: Exception) {
        SafeCrashlytics.logException(e)
        e.printStackTrace()
        // If the data update threw, the row is not redrawn.
        return
    }

    try {
        // Adapter notifications have to run on the main thread, and this function may be called
        // from another dispatcher.
        withContext(Dispatchers.Main){
            adapter.notifyItemChanged(event.adapterPosition)
        }
    } catch (e: Exception) {
        SafeCrashlytics.logException(e)
        e.printStackTrace()
    }

}
