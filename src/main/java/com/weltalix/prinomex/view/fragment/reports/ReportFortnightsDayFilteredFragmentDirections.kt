/*
 * Builds the navigation request from the day-filtered fortnight report to the order item list,
 * carrying one Order and a fromReport flag. Callers get a NavDirections from the companion
 * factory, and the private data class supplies the action id and packs its fields into a Bundle
 * only when getArguments is called.
 */
package com.weltalix.prinomex.view.fragment.reports

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Order

import java.io.Serializable

class ReportFortnightsDayFilteredFragmentDirections private constructor() {
  private data class ActionReportFortnightsDayFilteredFragmentToOrderItemListFragment(
    public val order: Order,
    public val fromReport: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_reportFortnightsDayFilteredFragment_to_orderItemListFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The Order type is checked at run time, with Parcelable tried before Serializable; if it
      // implements neither, getArguments throws, not the factory, so the failure appears only when
      // the arguments are read.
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
    /**
     * Callers that omit fromReport send false.
     */
    public fun actionReportFortnightsDayFilteredFragmentToOrderItemListFragment(
      order: Order,
      fromReport: Boolean = false
    ): NavDirections = ActionReportFortnightsDayFilteredFragmentToOrderItemListFragment(order, fromReport)
  }
}
