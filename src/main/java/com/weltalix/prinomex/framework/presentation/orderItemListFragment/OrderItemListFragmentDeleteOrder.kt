/*
 * Deletes the open orders for this order's subsidiary and client, then navigates back to the
 * previous screen.
 */
package com.weltalix.prinomex.framework.presentation.orderItemListFragment

import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun OrderItemListFragment.deleteOpenOrder() {
    presenter.removeOpenOrdersAsync(
        order.subsidiaryId,
        order.clientId
    )
    // Navigation is switched to the main thread because the caller's dispatcher is not assumed to
    // be Main.
    withContext(Dispatchers.Main) {
        findNavController().navigateUp()
    }
}
