/*
 * Refills the fragment's list after filtering. The adapter is cleared, then it is filled with
 * either the prepared order presentations or the filtered clients, depending on the fragment's
 * flags.
 */
package com.weltalix.prinomex.framework.presentation.orderListFragment

import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.framework.presentation.presentation.OrderPresentation

class FilterOrderListPresentation(
    private val fragment: OrderListFragment,
    private val orderListReadyForPresentation: ArrayList<OrderPresentation>,
    private val filteredClientList: ArrayList<Client>
) {
    suspend fun run() {
        fragment.orderListAdapter.clear()
        // Orders are shown when either isCheckedClientSelected or isToggleList is true, and both
        // branches do the same. Clients are shown only when both are false.
        when {
            fragment.isCheckedClientSelected -> fragment.fillOrderListAndAdapter(orderListReadyForPresentation)
            fragment.isToggleList -> fragment.fillOrderListAndAdapter(orderListReadyForPresentation)
            else -> {
                fragment.fillClientListAndAdapter(filteredClientList)
            }
        }
    }
}
