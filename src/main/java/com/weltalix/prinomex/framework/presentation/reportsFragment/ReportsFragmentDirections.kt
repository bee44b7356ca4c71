/*
 * Provides the navigation directions used by the reports menu, one factory per report screen. Each
 * factory returns an ActionOnlyNavDirections that wraps only an action id, so none of these
 * destinations receives arguments. The private constructor leaves the companion functions as the
 * only way to get them.
 */
package com.weltalix.prinomex.framework.presentation.reportsFragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.weltalix.prinomex.R

class ReportsFragmentDirections private constructor() {
  companion object {
    fun actionReportsFragmentToReportFortnights(): NavDirections = ActionOnlyNavDirections(R.id.action_reportsFragment_to_reportFortnights)

    fun actionReportsFragmentToReportsFortnightDayByDay(): NavDirections = ActionOnlyNavDirections(R.id.action_reportsFragment_to_reportsFortnightDayByDay)

    fun actionReportsFragmentToReportsLoweringByFortnight(): NavDirections = ActionOnlyNavDirections(R.id.action_reportsFragment_to_reportsLoweringByFortnight)

    fun actionReportsFragmentToChartTotalDelayedByClientReportFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_reportsFragment_to_chartTotalDelayedByClientReportFragment)

    fun actionReportsFragmentToReportStockProductFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_reportsFragment_to_reportStockProductFragment)
  }
}
