/*
 * Builds navigation directions from the login destination: an action-only direction to company
 * selection, and one to configurations that carries a canFinishCurrentActivity boolean.
 */
package com.weltalix.prinomex.view.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.weltalix.prinomex.R

/**
 * The private constructor leaves the companion factories as the only entry points.
 */
class LoginFragmentDirections private constructor() {
    private data class ActionSyncFragmentToConfigurationsFragment(
        val canFinishCurrentActivity: Boolean = true
    ) : NavDirections {
        override fun getActionId(): Int =
            R.id.action_syncFragment_to_configurationsFragment

        /**
         * A new Bundle is built on each call; the flag is true when the factory gets no argument.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("canFinishCurrentActivity", this.canFinishCurrentActivity)
            return result
        }
    }

    companion object {
        fun actionSyncFragmentToCompanySelectionFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_syncFragment_to_companySelectionFragment)

        fun actionSyncFragmentToConfigurationsFragment(
            canFinishCurrentActivity: Boolean = true
        ): NavDirections = ActionSyncFragmentToConfigurationsFragment(canFinishCurrentActivity)
    }
}
