/*
 * Supplies the navigation actions from the reports menu to its four report screens. Each action
 * carries no arguments and wraps a single action id.
 */
package com.weltalix.prinomex.view.fragment.userDataMenuFragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.weltalix.prinomex.R

/**
 * The private constructor leaves the companion factories as the only entry point. Each call
 * returns a new ActionOnlyNavDirections whose argument bundle is empty.
 */
class ReportsFragmentDirections private constructor() {
  companion object {
    fun actionReportsFragmentToReportFortnights(): NavDirections =
        ActionOnlyNavDirections(R.id.action_reportsFragment_to_reportFortnights)

    fun actionReportsFragmentToReportsFortnightDayByDay(): NavDirections =
        ActionOnlyNavDirections(R.id.action_reportsFragment_to_reportsFortnightDayByDay)

    fun actionReportsFragmentToReportsLoweringByFortnight(): NavDirections =
        ActionOnlyNavDirections(R.id.action_reportsFragment_to_reportsLoweringByFortnight)

    fun actionReportsFragmentToChartTotalDelayedByClientReportFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_reportsFragment_to_chartTotalDelayedByClientReportFragment)
  }
}
