/*
 * Exposes navigation actions for the fortnight lowering report screen. Each function passes its
 * arguments unchanged to the matching main menu action, so every action here returns the same
 * NavDirections as the global one.
 */
package com.weltalix.prinomex.view.fragment.reports

import androidx.navigation.NavDirections
import com.weltalix.prinomex.MainMenuNavigationDirections
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.Product

/**
 * With a private constructor, no instance can be created; callers use only the companion
 * functions.
 */
class ReportsLoweringByFortnightDirections private constructor() {
  public companion object {
    /**
     * All nine arguments are passed explicitly, so the defaults declared here reach the forwarded
     * call, for example keepState true and hasLucky false. productList and subGroupId have no
     * default and may be null.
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
     * Takes the whole offer array with no flag, unlike the three single-offer actions, whose
     * fromRedirect defaults to false.
     */
    public fun actionGlobalRedirectOfferFragment(offerList: Array<Offer>): NavDirections =
        MainMenuNavigationDirections.actionGlobalRedirectOfferFragment(offerList)
  }
}
