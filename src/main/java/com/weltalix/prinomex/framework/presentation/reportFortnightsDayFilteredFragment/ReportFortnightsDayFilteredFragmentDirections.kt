/*
 * Builds the navigation action that opens the order item list from the day-filtered fortnight
 * report, packing the chosen order and a report flag into a Bundle. Callers get the action only
 * through the companion factory, and the navigation component then reads its action id and
 * arguments.
 */
package com.weltalix.prinomex.framework.presentation.reportFortnightsDayFilteredFragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Order
import java.io.Serializable

class ReportFortnightsDayFilteredFragmentDirections private constructor() {
  private data class ActionReportFortnightsDayFilteredFragmentToOrderItemListFragment(
    public val order: Order,
    public val fromReport: Boolean = false
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_reportFortnightsDayFilteredFragment_to_orderItemListFragment

    @SuppressWarnings("CheckResult")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The check runs on the Order class at runtime and tries Parcelable before Serializable,
        // so a type implementing both is stored as Parcelable, and a type implementing neither
        // makes getArguments throw.
        if (Parcelable::class.java.isAssignableFrom(Order::class.java)) {
          result.putParcelable("order", this.order as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Order::class.java)) {
          result.putSerializable("order", this.order as Serializable)
        } else {
          throw UnsupportedOperationException(Order::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // These key names must match the argument names the destination reads back, and fromReport
        // is false unless the caller passes true.
        result.putBoolean("fromReport", this.fromReport)
        return result
      }
  }

  companion object {
    public
        fun actionReportFortnightsDayFilteredFragmentToOrderItemListFragment(order: Order,
        fromReport: Boolean = false): NavDirections =
        ActionReportFortnightsDayFilteredFragmentToOrderItemListFragment(order, fromReport)
  }
}
