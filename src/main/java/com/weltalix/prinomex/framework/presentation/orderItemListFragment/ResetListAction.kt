/*
 * Puts the fragment into its loading state and empties the adapter, redrawing the whole list.
 */
package com.weltalix.prinomex.framework.presentation.orderItemListFragment

class ResetListAction(private val fragment: OrderItemListFragment) {

    fun execute() {
        fragment.safeLoading(true)
        fragment.adapter.clear()
        fragment.adapter.notifyDataSetChanged()
    }

}
