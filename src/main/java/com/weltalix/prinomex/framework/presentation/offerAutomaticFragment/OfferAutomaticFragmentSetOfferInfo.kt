package com.weltalix.prinomex.framework.presentation.offerAutomaticFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// UI work runs on the main dispatcher; data loading stays on the caller's context
internal suspend fun OfferAutomaticFragment.setOfferInfoSteps() {
    // The header is shown before the product data starts loading.
    withContext(Dispatchers.Main) {
        showOfferHeader()
    }
    setDataActivatorProductAsync(offer)
    setDataBonusProductAsync(offer)
    onRefreshAllValues()
    withContext(Dispatchers.Main) {
        // Listeners are attached only after all values are refreshed.
        addListeners()
    }
}
