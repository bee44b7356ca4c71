/*
 * Supplies the navigation actions available from the client selection screen, each as a
 * NavDirections value from a companion factory. Four actions take no arguments and use
 * ActionOnlyNavDirections, which carries only the action id. The other three wrap a single
 * argument in a private data class that writes it into a new Bundle each time arguments is read.
 */
package com.weltalix.prinomex.view.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Charter

class ClientSelectionFragmentDirections private constructor() {
  companion object {
    fun actionClientSelectionFragmentToMenuActivity(): NavDirections =
        ActionOnlyNavDirections(R.id.action_clientSelectionFragment_to_menuActivity)

    fun actionClientSelectionFragmentToSyncFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_clientSelectionFragment_to_syncFragment)

    /**
     * With no argument the array is null, and putParcelableArray still stores the key, so the
     * bundle holds "filteredCharterList" with a null value.
     */
    fun actionClientSelectionFragmentToFinancialFragment(filteredCharterList: Array<Charter>? =
        null): NavDirections = ActionClientSelectionFragmentToFinancialFragment(filteredCharterList)

    fun actionClientSelectionFragmentToReportsNestedGraph(): NavDirections =
        ActionOnlyNavDirections(R.id.action_clientSelectionFragment_to_reports_nested_graph)

    /**
     * Calling with no argument still sends destination = -1, because putInt always writes the key
     * into the bundle.
     */
    fun actionClientSelectionFragmentToMainActivity(destination: Int = -1): NavDirections =
        ActionClientSelectionFragmentToMainActivity(destination)

    fun actionClientSelectionFragmentToOrderListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_clientSelectionFragment_to_orderListFragment)

    /**
     * With no argument the action sends canFinishCurrentActivity = true.
     */
    fun actionClientSelectionFragmentToConfigurationsFragment(canFinishCurrentActivity: Boolean =
        true): NavDirections =
        ActionClientSelectionFragmentToConfigurationsFragment(canFinishCurrentActivity)
  }

  /**
   * As a data class holding an Array, equality compares the array by reference, so two instances
   * built from equal but separate arrays are not equal.
   */
  private data class ActionClientSelectionFragmentToFinancialFragment(
    val filteredCharterList: Array<Charter>? = null,
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_clientSelectionFragment_to_financialFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putParcelableArray("filteredCharterList", this.filteredCharterList)
        return result
      }
  }

  private data class ActionClientSelectionFragmentToMainActivity(
    val destination: Int = -1,
  ) : NavDirections {
    override val actionId: Int = R.id.action_clientSelectionFragment_to_mainActivity

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("destination", this.destination)
        return result
      }
  }

  private data class ActionClientSelectionFragmentToConfigurationsFragment(
    val canFinishCurrentActivity: Boolean = true,
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_clientSelectionFragment_to_configurationsFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("canFinishCurrentActivity", this.canFinishCurrentActivity)
        return result
      }
  }
}
