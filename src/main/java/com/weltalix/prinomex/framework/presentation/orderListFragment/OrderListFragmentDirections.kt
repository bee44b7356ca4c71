/*
 * Builds the navigation requests that the order list screen hands to the Navigation component. The
 * catalog product list, catalog group list and shopping cart actions take no arguments, so they
 * wrap a fixed action id in ActionOnlyNavDirections. Opening an order's item list packs the order
 * and a report flag into a Bundle. Callers get every request from the companion object, because
 * the class itself cannot be constructed.
 */
package com.weltalix.prinomex.framework.presentation.orderListFragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Order
import java.io.Serializable

public class OrderListFragmentDirections private constructor() {
  /**
   * Holds the chosen order and whether the item list is reached from a report; fromReport is false
   * unless the caller sets it.
   */
  private data class ActionOrderListFragmentToOrderItemListFragment(
    public val order: Order,
    public val fromReport: Boolean = false
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_orderListFragment_to_orderItemListFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The order goes in under "order" as a Parcelable if Order implements Parcelable,
        // otherwise as a Serializable. If it implements neither, building the arguments throws
        // UnsupportedOperationException.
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

  public companion object {
    public fun actionOrderListFragmentToCatalogProductListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_orderListFragment_to_catalogProductListFragment)

    public fun actionOrderListFragmentToCatalogGroupListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_orderListFragment_to_catalogGroupListFragment)

    public fun actionOrderListFragmentToShoppingCartFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_orderListFragment_to_shoppingCartFragment)

    /**
     * The default false gives the same flag value as the data class default.
     */
    public fun actionOrderListFragmentToOrderItemListFragment(order: Order, fromReport: Boolean =
        false): NavDirections = ActionOrderListFragmentToOrderItemListFragment(order, fromReport)
  }
}
