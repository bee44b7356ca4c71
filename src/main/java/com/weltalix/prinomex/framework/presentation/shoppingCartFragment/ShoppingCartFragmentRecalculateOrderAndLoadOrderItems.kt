/*
 * Shows the loading indicators on the main dispatcher, then asks the presenter to recalculate the
 * order in the caller's context.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment

import com.weltalix.prinomex.utils.extensions.safeRun
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ShoppingCartFragment.recalculateOrderAndLoadOrderItems() {
    withContext(Dispatchers.Main) {
        safeRun {
            loading(true)
            loadingDialog()
        }
    }

    presenter.recalculateOrder()
}
