/*
 * Offers the same set of global navigation actions to the new client screen. Each function
 * forwards straight to the main menu directions without changing any value, so the destinations
 * and arguments match the global actions.
 */
package com.weltalix.prinomex.view.fragment.userDataMenuFragments

import androidx.navigation.NavDirections
import com.weltalix.prinomex.MainMenuNavigationDirections
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.Product

/**
 * The constructor is private, so the class is used only through its companion object.
 */
class NewClientFragmentDirections private constructor() {
  public companion object {
    /**
     * Because every argument is forwarded by position, the order must match the main menu
     * signature. Omitting externalOfferId, subgroupDescription and groupId sends null, and
     * omitting fromRedirect sends false.
     */
    public fun actionGlobalCatalogProductListFragment(
      productList: Array<Product>?,
      subGroupId: String?,
      hasLucky: Boolean = false,
      sectionName: String?,
      externalOfferId: String? = null,
      fromRedirect: Boolean = false,
      subgroupDescription: String? = null,
      keepState: Boolean = true,
      groupId: String? = null,
    ): NavDirections =
        MainMenuNavigationDirections.actionGlobalCatalogProductListFragment(
      productList, subGroupId, hasLucky, sectionName, externalOfferId, fromRedirect,
      subgroupDescription, keepState, groupId)

    public fun actionGlobalAutomaticOfferFragment(offer: Offer, fromRedirect: Boolean = false):
        NavDirections =
        MainMenuNavigationDirections.actionGlobalAutomaticOfferFragment(offer, fromRedirect)

    public fun actionGlobalOfferManualFragment(offer: Offer, fromRedirect: Boolean = false):
        NavDirections =
        MainMenuNavigationDirections.actionGlobalOfferManualFragment(offer, fromRedirect)

    public fun actionGlobalOfferManualMultipleBonusFragment(offer: Offer, fromRedirect: Boolean =
        false): NavDirections =
        MainMenuNavigationDirections.actionGlobalOfferManualMultipleBonusFragment(offer,
        fromRedirect)

    /**
     * Takes only the offer array; there is no fromRedirect flag here.
     */
    public fun actionGlobalRedirectOfferFragment(offerList: Array<Offer>): NavDirections =
        MainMenuNavigationDirections.actionGlobalRedirectOfferFragment(offerList)
  }
}
