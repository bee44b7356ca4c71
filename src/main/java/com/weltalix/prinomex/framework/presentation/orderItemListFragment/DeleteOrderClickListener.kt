/*
 * Removes the order's open orders for its subsidiary and client on an IO coroutine tied to the
 * fragment's lifecycle, then runs DeleteOrderDismiss on the main thread.
 */
package com.weltalix.prinomex.framework.presentation.orderItemListFragment

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class DeleteOrderClickListener(
    private val order: Order,
    private val fragment: OrderItemListDialogFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            fragment.presenter.removeOpenOrdersAsync(order.subsidiaryId, order.clientId)
            // Runs only after removeOpenOrdersAsync returns; if the removal throws,
            // dumpsterExceptionHandler receives it and the dismissal is skipped.
            withContext(Dispatchers.Main) {
                DeleteOrderDismiss(fragment)()
            }
        }
    }
}
