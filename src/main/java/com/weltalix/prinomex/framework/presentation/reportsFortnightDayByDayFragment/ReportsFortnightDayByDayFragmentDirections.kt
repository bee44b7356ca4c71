/*
 * Builds the navigation action that carries an array of orders to the day-filtered report
 * destination. Callers can get one only through the companion factory, because the outer
 * constructor and the action class are both private. The action's arguments bundle holds the array
 * under one fixed key.
 */
package com.weltalix.prinomex.framework.presentation.reportsFortnightDayByDayFragment

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Order

class ReportsFortnightDayByDayFragmentDirections private constructor() {
  private data class ActionReportsFortnightDayByDayToReportFortnightsDayFilteredFragment(
    val orderList: Array<Order>
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_reportsFortnightDayByDay_to_reportFortnightsDayFilteredFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // The receiving side must read the array back under the same "orderList" key, and the cast
      // assumes Order instances are Parcelable at runtime.
      result.putParcelableArray("orderList", this.orderList as Array<out Parcelable>)
      return result
    }
  }

  companion object {
    fun actionReportsFortnightDayByDayToReportFortnightsDayFilteredFragment(orderList: Array<Order>):
        NavDirections = ActionReportsFortnightDayByDayToReportFortnightsDayFilteredFragment(orderList)
  }
}
