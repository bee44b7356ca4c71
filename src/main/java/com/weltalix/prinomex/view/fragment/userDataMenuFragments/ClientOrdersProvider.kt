/*
 * Builds one client's order list from the fragment's full order list, applying the fragment's
 * current situation filter.
 */
package com.weltalix.prinomex.view.fragment.userDataMenuFragments

import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Order

import kotlin.comparisons.compareBy

internal class ClientOrdersProvider(
    private val fragment: OrderListFragment
) : (String) -> List<Order> {

    /**
     * Sorting by opened flag then date string, and then reversing, puts opened orders first, each
     * group ordered by latest date string first.
     */
    override fun invoke(clientId: String): List<Order> = fragment.unfilteredOrderList.filter { order ->
        order.clientId == clientId &&
                (fragment.currentFilterSpinner == fragment.activity?.getString(R.string.all_orders)
                        || order.orderSituationDescription == fragment.currentFilterSpinner)
    }.sortedWith(
        compareBy(
            OrderOpenedSelector,
            OrderDateSelector
        )
    ).asReversed()
}
