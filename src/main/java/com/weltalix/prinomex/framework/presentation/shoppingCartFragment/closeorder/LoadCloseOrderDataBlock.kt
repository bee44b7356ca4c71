/*
 * Loads the close-order data, refreshes the view's closeOrderPresentation with it, and then shows
 * it on the view on Main.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

import com.weltalix.prinomex.domain.model.CloseOrderData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadCloseOrderDataBlock(private val view: CloseOrderBottomSheetView) {
    suspend fun invoke() {
        // The same loaded object feeds both the presentation refresh and the view, so both show
        // one snapshot.
        val user: CloseOrderData = view.loadCloseOrderBusiness.execute()
        view.loadCloseOrderPresentationUseCase.refreshOrderPresentation(view.closeOrderPresentation, user)
        // The presentation is refreshed off the main thread, and only the view update is switched
        // to Main.
        withContext(Dispatchers.Main) { view.setDataOnView(user) }
    }
}
