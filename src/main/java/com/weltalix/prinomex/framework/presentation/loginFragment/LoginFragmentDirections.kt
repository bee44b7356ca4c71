/*
 * Builds the NavDirections for the two actions that leave the sync screen. One direction carries a
 * canFinishCurrentActivity flag in its argument Bundle, and the other carries none.
 */
package com.weltalix.prinomex.framework.presentation.loginFragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.weltalix.prinomex.R

class LoginFragmentDirections private constructor() {
  private data class ActionSyncFragmentToConfigurationsFragment(
    val canFinishCurrentActivity: Boolean = true
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_syncFragment_to_configurationsFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The receiving destination must read the flag under this exact key. When callers omit the
      // flag, the Bundle holds true.
      result.putBoolean("canFinishCurrentActivity", this.canFinishCurrentActivity)
      return result
    }
  }

  companion object {
    fun actionSyncFragmentToConfigurationsFragment(canFinishCurrentActivity: Boolean = true):
        NavDirections = ActionSyncFragmentToConfigurationsFragment(canFinishCurrentActivity)

    /**
     * With no arguments, ActionOnlyNavDirections supplies only the action id and an empty Bundle.
     */
    fun actionSyncFragmentToCompanySelectionFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_syncFragment_to_companySelectionFragment)
  }
}
