/*
 * Builds the navigation action from the fortnight charter report to the financial screen. The
 * companion factory wraps a charter array and a show flag in a private NavDirections, whose
 * getArguments packs both into a fresh Bundle under fixed keys and whose action id selects the
 * graph action.
 */
package com.weltalix.prinomex.framework.presentation.reportsLoweringClientChartersByFortnightsFragment

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.CharterPresentation

/**
 * The private constructor means callers can only use the companion factory.
 */
class ReportsLoweringClientChartersByFortnightFragmentDirections private constructor() {
  private data class ActionReportsLoweringClientChartersByFortnightToFinancialFragment(
    public val filteredCharterList: Array<CharterPresentation>,
    public val allowedShowChecked: Boolean = true
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_reportsLoweringClientChartersByFortnight_to_financialFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The key strings are the only link between these values and whatever reads the bundle, so
        // renaming one changes what a reader finds.
        result.putParcelableArray("filteredCharterList", this.filteredCharterList as
            Array<Parcelable>)
        // When the factory caller omits it, allowedShowChecked arrives as true.
        result.putBoolean("allowedShowChecked", this.allowedShowChecked)
        return result
      }
  }

  public companion object {
    public fun actionReportsLoweringClientChartersByFortnightToFinancialFragment(
      filteredCharterList: Array<CharterPresentation>,
      allowedShowChecked: Boolean = true
    ): NavDirections =
        ActionReportsLoweringClientChartersByFortnightToFinancialFragment(filteredCharterList,
        allowedShowChecked)
  }
}
