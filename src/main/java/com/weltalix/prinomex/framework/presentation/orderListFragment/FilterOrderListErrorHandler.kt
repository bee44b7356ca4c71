/*
 * Handles a failure while filtering the order list by calling isRefreshing(false) and then showing
 * the empty-list text.
 */
package com.weltalix.prinomex.framework.presentation.orderListFragment

import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FilterOrderListErrorHandler(
    private val fragment: OrderListFragment
) : Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
        // isRefreshing runs on the main dispatcher in the fragment's lifecycle scope, so it is
        // dropped once that scope ends. showTextEmptyList runs directly on the caller's thread and
        // can happen first.
        fragment.lifecycleScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            fragment.isRefreshing(false)
        }
        fragment.showTextEmptyList()

    }
}
