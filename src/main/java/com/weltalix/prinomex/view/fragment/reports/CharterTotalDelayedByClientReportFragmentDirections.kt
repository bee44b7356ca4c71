/*
 * Builds the navigation action from the chart report screen to the financial screen, carrying an
 * optional charter array. The companion factory wraps the array in a private NavDirections, whose
 * arguments getter packs it into a fresh Bundle on each read.
 */
package com.weltalix.prinomex.view.fragment.reports

import android.os.Bundle

import androidx.navigation.NavDirections

import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Charter

class CharterTotalDelayedByClientReportFragmentDirections private constructor() {
  private data class ActionChartTotalDevaledByClientReportFragmentToFinancialFragment(
    val filteredCharterList: Array<Charter>? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_chartTotalDevaledByClientReportFragment_to_financialFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null list is still stored under the key, as a null value.
        result.putParcelableArray("filteredCharterList", this.filteredCharterList)
        return result
      }
  }

  companion object {
    fun actionChartTotalDevaledByClientReportFragmentToFinancialFragment(filteredCharterList: Array<Charter>? = null):
        NavDirections =
        ActionChartTotalDevaledByClientReportFragmentToFinancialFragment(filteredCharterList)
  }
}
