/*
 * Builds the navigation actions that lead away from the configurations screen. A private data
 * class carries the single destination argument for the move to the main activity. The companion's
 * global-action factories pass their arguments unchanged to MainMenuNavigationDirections. Every
 * factory returns NavDirections for a NavController to follow.
 */
package com.weltalix.prinomex.view.fragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.weltalix.prinomex.MainMenuNavigationDirections
import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.Product

class ConfigurationsFragmentDirections private constructor() {
  /**
   * Being a data class, two actions built with the same destination compare equal.
   */
  private data class ActionConfigurationsFragmentToMainActivity(
    val destination: Int = -1
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_configurationsFragment_to_mainActivity

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The destination is always written, so the receiver gets -1 when the caller gives none.
      result.putInt("destination", this.destination)
      return result
    }
  }

  companion object {
    fun actionConfigurationsFragmentToMainActivity(destination: Int = -1): NavDirections =
        ActionConfigurationsFragmentToMainActivity(destination)

    /**
     * Arguments are passed by position, so this order must match the delegate's parameters;
     * several share type String? and would swap silently.
     */
    fun actionGlobalCatalogProductListFragment(
      productList: Array<Product>?,
      subGroupId: String?,
      hasLucky: Boolean = false,
      sectionName: String?,
      externalOfferId: String? = null,
      fromRedirect: Boolean = false,
      subgroupDescription: String? = null,
      keepState: Boolean = true,
      groupId: String? = null
    ): NavDirections =
        MainMenuNavigationDirections.actionGlobalCatalogProductListFragment(productList, subGroupId,
            hasLucky, sectionName, externalOfferId, fromRedirect, subgroupDescription, keepState,
            groupId)

    /**
     * Fails to compile rather than accepting a null offer.
     */
    fun actionGlobalAutomaticOfferFragment(offer: Offer, fromRedirect: Boolean = false):
        NavDirections = MainMenuNavigationDirections.actionGlobalAutomaticOfferFragment(offer,
        fromRedirect)

    fun actionGlobalOfferManualFragment(offer: Offer, fromRedirect: Boolean = false):
        NavDirections = MainMenuNavigationDirections.actionGlobalOfferManualFragment(offer,
        fromRedirect)

    fun actionGlobalOfferManualMultipleBonusFragment(
      offer: Offer,
      fromRedirect: Boolean = false
    ): NavDirections =
        MainMenuNavigationDirections.actionGlobalOfferManualMultipleBonusFragment(offer,
        fromRedirect)

    /**
     * The offer list has no default, so callers must always supply one.
     */
    fun actionGlobalRedirectOfferFragment(offerList: Array<Offer>): NavDirections =
        MainMenuNavigationDirections.actionGlobalRedirectOfferFragment(offerList)
  }
}
