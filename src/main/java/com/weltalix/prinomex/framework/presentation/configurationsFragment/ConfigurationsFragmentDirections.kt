/*
 * Builds NavDirections for leaving the configurations screen. One local action goes to the main
 * activity and carries an integer destination. The global actions pass their arguments unchanged
 * to MainMenuNavigationDirections. The private constructor leaves the class as a holder for its
 * companion factories.
 */
package com.weltalix.prinomex.framework.presentation.configurationsFragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.weltalix.prinomex.MainMenuNavigationDirections
import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.Product

class ConfigurationsFragmentDirections private constructor() {
  /**
   * This class is private, so callers get it only through the companion factory. Because it is a
   * data class, two instances with the same destination compare equal.
   */
  private data class ActionConfigurationsFragmentToMainActivity(
    val destination: Int = -1
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_configurationsFragment_to_mainActivity

    /**
     * The destination key is always written, so the default -1 is sent rather than left out.
     */
    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putInt("destination", this.destination)
        return result
      }
  }

  companion object {
    fun actionConfigurationsFragmentToMainActivity(destination: Int = -1): NavDirections =
        ActionConfigurationsFragmentToMainActivity(destination)

    /**
     * All arguments are passed through in the same order. productList, subGroupId and sectionName
     * have no default, so callers must supply them even when they are null.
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
      groupId: String? = null,
      isStoreVision: Boolean = false,
      inclusionTypeCode: Int = 0
    ): NavDirections = MainMenuNavigationDirections.actionGlobalCatalogProductListFragment(
        productList, subGroupId, hasLucky, sectionName, externalOfferId, fromRedirect,
        subgroupDescription, keepState, groupId, isStoreVision, inclusionTypeCode)

    fun actionGlobalAutomaticOfferFragment(
      offer: Offer,
      fromRedirect: Boolean = false,
      inclusionTypeCode: Int = 0
    ): NavDirections = MainMenuNavigationDirections.actionGlobalAutomaticOfferFragment(offer,
        fromRedirect, inclusionTypeCode)

    fun actionGlobalOfferManualFragment(
      offer: Offer,
      fromRedirect: Boolean = false,
      inclusionTypeCode: Int = 0
    ): NavDirections = MainMenuNavigationDirections.actionGlobalOfferManualFragment(offer,
        fromRedirect, inclusionTypeCode)

    /**
     * Unlike the single-offer actions, this one takes a non-null array of offers and has no
     * fromRedirect flag.
     */
    fun actionGlobalRedirectOfferFragment(offerList: Array<Offer>, inclusionTypeCode: Int = 0): NavDirections =
        MainMenuNavigationDirections.actionGlobalRedirectOfferFragment(offerList, inclusionTypeCode)

    fun actionGlobalShoppingCartFragment(): NavDirections =
        MainMenuNavigationDirections.actionGlobalShoppingCartFragment()
  }
}
