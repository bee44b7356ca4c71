/*
 * Builds the navigation actions that leave the order list screen. Three destinations take no
 * arguments and wrap only an action id. The order item list carries an Order plus a fromReport
 * flag, and these are packed into a Bundle only when the navigation component asks for the
 * arguments.
 */
package com.weltalix.prinomex.view.fragment.userDataMenuFragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Order
import java.io.Serializable

class OrderListFragmentDirections private constructor() {
  /**
   * Holds the arguments for the order item list action. Because it is a data class, two instances
   * with the same order and flag compare equal.
   */
  private data class ActionOrderListFragmentToOrderItemListFragment(
    val order: Order,
    val fromReport: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_orderListFragment_to_orderItemListFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Chooses how to store the order from the runtime type of Order, trying Parcelable before
      // Serializable. If Order is neither, asking for the arguments throws instead of navigating.
      if (Parcelable::class.java.isAssignableFrom(Order::class.java)) {
        result.putParcelable("order", this.order as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Order::class.java)) {
        result.putSerializable("order", this.order as Serializable)
      } else {
        throw UnsupportedOperationException(Order::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putBoolean("fromReport", this.fromReport)
      return result
    }
  }

  companion object {
    fun actionOrderListFragmentToCatalogProductListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_orderListFragment_to_catalogProductListFragment)

    fun actionOrderListFragmentToCatalogGroupListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_orderListFragment_to_catalogGroupListFragment)

    fun actionOrderListFragmentToShoppingCartFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_orderListFragment_to_shoppingCartFragment)

    fun actionOrderListFragmentToOrderItemListFragment(order: Order, fromReport: Boolean = false):
        NavDirections = ActionOrderListFragmentToOrderItemListFragment(order, fromReport)
  }
}
