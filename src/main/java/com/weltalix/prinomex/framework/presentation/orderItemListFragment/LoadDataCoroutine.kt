/*
 * Puts the fragment's list into a loading state and empties the adapter.
 */
package com.weltalix.prinomex.framework.presentation.orderItemListFragment

internal class LoadDataCoroutine(
    private val fragment: OrderItemListDialogFragment
) {
    operator fun invoke() {
        fragment.safeLoading(true)
        fragment.adapter.clear()
        fragment.adapter.notifyDataSetChanged()
    }
}
