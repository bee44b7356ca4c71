/*
 * Recomputes mutable values for all adapter items using the external offer id, then redraws the
 * whole list on the main thread.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CatalogProductFragment.updateMutableValues() {
    updateMutableValueInProductPresentationUseCase.executeAsync(adapter.getItemsData(), externalOfferId)
    withContext(Dispatchers.Main) {
        adapter.notifyDataSetChanged()
    }
}
