/*
 * Builds the navigation request from the lowering client charters by fortnight report to the
 * financial screen, optionally carrying a filtered array of charters. The factory and the private
 * data class both default the list to null, so the action can be sent with no arguments.
 */
package com.weltalix.prinomex.view.fragment.reports

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Charter

class ReportsLoweringClientChartersByFortnightFragmentDirections private constructor() {
  private data class ActionReportsLoweringClientChartersByFortnightToFinancialFragment(
    public val filteredCharterList: Array<Charter>? = null
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_reportsLoweringClientChartersByFortnight_to_financialFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // A null list is still put under filteredCharterList, so the Bundle holds that key mapped to
      // null rather than lacking it.
      result.putParcelableArray("filteredCharterList", this.filteredCharterList as Array<Parcelable>?)
      return result
    }
  }

  public companion object {
    public fun actionReportsLoweringClientChartersByFortnightToFinancialFragment(filteredCharterList: Array<Charter>? = null): NavDirections =
        ActionReportsLoweringClientChartersByFortnightToFinancialFragment(filteredCharterList)
  }
}
