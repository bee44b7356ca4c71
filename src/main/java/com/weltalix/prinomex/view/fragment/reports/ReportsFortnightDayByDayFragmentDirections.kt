/*
 * Builds the navigation request from the day-by-day fortnight report to the day-filtered report,
 * carrying an array of orders. The companion factory wraps the array in a private data class,
 * whose getArguments packs it into a Bundle under the key orderList.
 */
package com.weltalix.prinomex.view.fragment.reports

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Order

class ReportsFortnightDayByDayFragmentDirections private constructor() {
  private data class ActionReportsFortnightDayByDayToReportFortnightsDayFilteredFragment(
    public val orderList: Array<Order>
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_reportsFortnightDayByDay_to_reportFortnightsDayFilteredFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The whole array goes into the Bundle as one parcelable array under orderList, and an empty
      // array is passed on as it is.
      result.putParcelableArray("orderList", this.orderList as Array<Parcelable>)
      return result
    }
  }

  public companion object {
    public fun actionReportsFortnightDayByDayToReportFortnightsDayFilteredFragment(orderList:
        Array<Order>): NavDirections =
        ActionReportsFortnightDayByDayToReportFortnightsDayFilteredFragment(orderList)
  }
}
