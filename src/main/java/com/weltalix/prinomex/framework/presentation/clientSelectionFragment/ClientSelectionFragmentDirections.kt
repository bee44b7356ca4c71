/*
 * Builds the NavDirections for the seven actions that leave the client selection screen. The four
 * actions without arguments are plain ActionOnlyNavDirections holding only an action id. The three
 * that carry values use private data classes, and their getArguments packs the fields into a new
 * Bundle on each call. Callers can only reach any of these through the companion factory methods,
 * since the outer constructor and the data classes are private.
 */
package com.weltalix.prinomex.framework.presentation.clientSelectionFragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.CharterPresentation

class ClientSelectionFragmentDirections private constructor() {
  /**
   * The charter list may be null, and a null list is written to the bundle as null under its key.
   */
  private data class ActionClientSelectionFragmentToFinancialFragment(
    val filteredCharterList: Array<CharterPresentation>?,
    val allowedShowChecked: Boolean = true
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_clientSelectionFragment_to_financialFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // The array is typed as Array<Parcelable>? only so it can be handed to putParcelableArray;
      // its contents are not changed.
      result.putParcelableArray("filteredCharterList", this.filteredCharterList as
          Array<Parcelable>?)
      // When the caller does not pass allowedShowChecked, it is written as true.
      result.putBoolean("allowedShowChecked", this.allowedShowChecked)
      return result
    }
  }

  /**
   * When no destination is given, -1 is written to the bundle under "destination".
   */
  private data class ActionClientSelectionFragmentToMainActivity(
    val destination: Int = -1
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_clientSelectionFragment_to_mainActivity

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putInt("destination", this.destination)
      return result
    }
  }

  /**
   * When the caller does not pass canFinishCurrentActivity, it is written as true.
   */
  private data class ActionClientSelectionFragmentToConfigurationsFragment(
    val canFinishCurrentActivity: Boolean = true
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_clientSelectionFragment_to_configurationsFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("canFinishCurrentActivity", this.canFinishCurrentActivity)
      return result
    }
  }

  /**
   * Each factory returns a new NavDirections object for one action id. Its defaults match those of
   * the data class it builds, so leaving out an argument gives the same bundle values.
   */
  companion object {
    fun actionClientSelectionFragmentToMenuActivity(): NavDirections =
        ActionOnlyNavDirections(R.id.action_clientSelectionFragment_to_menuActivity)

    fun actionClientSelectionFragmentToSyncFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_clientSelectionFragment_to_syncFragment)

    /**
     * Only the charter list is required here; allowedShowChecked defaults to true.
     */
    fun actionClientSelectionFragmentToFinancialFragment(
      filteredCharterList: Array<CharterPresentation>?,
      allowedShowChecked: Boolean = true
    ): NavDirections =
        ActionClientSelectionFragmentToFinancialFragment(filteredCharterList, allowedShowChecked)

    fun actionClientSelectionFragmentToReportsNestedGraph(): NavDirections =
        ActionOnlyNavDirections(R.id.action_clientSelectionFragment_to_reports_nested_graph)

    fun actionClientSelectionFragmentToMainActivity(destination: Int = -1): NavDirections =
        ActionClientSelectionFragmentToMainActivity(destination)

    fun actionClientSelectionFragmentToOrderListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_clientSelectionFragment_to_orderListFragment)

    fun actionClientSelectionFragmentToConfigurationsFragment(canFinishCurrentActivity: Boolean =
        true): NavDirections =
        ActionClientSelectionFragmentToConfigurationsFragment(canFinishCurrentActivity)
  }
}
