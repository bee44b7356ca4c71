/*
 * Builds the navigation request that carries a chosen company name from the company selection
 * screen to the client selection screen. The companion factory wraps the string in a private
 * NavDirections whose bundle is rebuilt on each call.
 */
package com.weltalix.prinomex.framework.presentation.companySelectionFragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.weltalix.prinomex.R

/**
 * The private constructor leaves the companion factory as the only way to obtain these directions.
 */
class CompanySelectionFragmentDirections private constructor() {
  companion object {
    fun actionCompanySelectionFragmentToClientSelectionFragment(selectedCompany: String):
        NavDirections = ActionCompanySelectionFragmentToClientSelectionFragment(selectedCompany)
  }

  private data class ActionCompanySelectionFragmentToClientSelectionFragment(
    val selectedCompany: String,
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_companySelectionFragment_to_clientSelectionFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("selectedCompany", this.selectedCompany)
        return result
      }
  }
}
