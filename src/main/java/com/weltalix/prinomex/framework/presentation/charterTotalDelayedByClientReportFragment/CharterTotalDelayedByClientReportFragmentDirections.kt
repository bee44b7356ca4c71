/*
 * Builds the navigation action from the delayed-by-client report to the financial screen. It packs
 * a charter array and a boolean flag into a Bundle. Callers can get the action only through the
 * companion factory, because the outer constructor is private.
 */
package com.weltalix.prinomex.framework.presentation.charterTotalDelayedByClientReportFragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.CharterPresentation

public class CharterTotalDelayedByClientReportFragmentDirections private constructor() {
  private data class ActionChartTotalDelayedByClientReportFragmentToFinancialFragment(
    public val filteredCharterList: Array<CharterPresentation>,
    public val allowedShowChecked: kotlin.Boolean = true
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_chartTotalDelayedByClientReportFragment_to_financialFragment

    /**
     * These key strings must match the argument names declared for the target destination, or it
     * will not find the values; putParcelableArray only compiles if CharterPresentation is
     * Parcelable.
     */
    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putParcelableArray("filteredCharterList", this.filteredCharterList)
        result.putBoolean("allowedShowChecked", this.allowedShowChecked)
        return result
      }
  }

  public companion object {
    public
        fun
        actionChartTotalDelayedByClientReportFragmentToFinancialFragment(filteredCharterList:
        Array<CharterPresentation>, allowedShowChecked: kotlin.Boolean = true): NavDirections =
        ActionChartTotalDelayedByClientReportFragmentToFinancialFragment(filteredCharterList, allowedShowChecked)
  }
}
