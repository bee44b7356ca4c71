/*
 * Copies the order into OrderInProgress and, once that finishes, switches to the main dispatcher
 * to show a short snackbar over the menu activity's bottom navigation and open the shopping cart.
 */
package com.weltalix.prinomex.view.fragment.userDataMenuFragments

import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.utils.DispatcherCompensation
import com.weltalix.prinomex.view.activity.MenuActivity
import kotlinx.coroutines.withContext

internal suspend fun OrderListFragment.copyOrderAndRedirect(order: Order) {
    OrderInProgress.copyOrderAsync(order)
    withContext(DispatcherCompensation.mainDispatcher) {

        val bottomNavigation = (activity as? MenuActivity)?.bottomNavigationMenu!!

        // Duration -1 is Snackbar.LENGTH_SHORT; a missing activity yields an empty message.
        Snackbar.make(bottomNavigation, "${activity?.getString(R.string.order_editing_status_different_than_open_msg)?:""}", -1).show()

		findNavController().navigate(OrderListFragmentDirections.actionOrderListFragmentToShoppingCartFragment())
	}
}
