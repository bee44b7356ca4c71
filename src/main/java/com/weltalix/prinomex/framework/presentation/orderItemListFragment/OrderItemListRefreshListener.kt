/*
 * Reloads the fragment's data on swipe-to-refresh, with loadData wrapped in safeRun.
 */
package com.weltalix.prinomex.framework.presentation.orderItemListFragment

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.weltalix.prinomex.utils.extensions.safeRun

internal class OrderItemListRefreshListener(private val fragment: OrderItemListDialogFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        safeRun {
            fragment.loadData()
        }
    }
}
