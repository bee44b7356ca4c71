/*
 * Exposes the navigation graph's global actions for this fragment. Each factory forwards to
 * MainMenuNavigationDirections with the same arguments and defaults, so callers get identical
 * NavDirections through either class.
 */
package com.weltalix.prinomex.view.fragment

import androidx.navigation.NavDirections

import com.weltalix.prinomex.MainMenuNavigationDirections
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.Product

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class BIGraphicsWebViewFragmentDirections private constructor() {
  companion object {
    /**
     * Nullable parameters without defaults, such as sectionName, must still be passed, even as
     * null. keepState defaults to true, while hasLucky and fromRedirect default to false.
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
    ): NavDirections = MainMenuNavigationDirections.actionGlobalCatalogProductListFragment(productList, subGroupId, hasLucky, sectionName, externalOfferId, fromRedirect, subgroupDescription, keepState, groupId)

    fun actionGlobalAutomaticOfferFragment(offer: Offer, fromRedirect: Boolean =
        false): NavDirections = MainMenuNavigationDirections.actionGlobalAutomaticOfferFragment(offer, fromRedirect)

    fun actionGlobalOfferManualFragment(offer: Offer, fromRedirect: Boolean = false):
        NavDirections = MainMenuNavigationDirections.actionGlobalOfferManualFragment(offer, fromRedirect)

    fun actionGlobalOfferManualMultipleBonusFragment(offer: Offer, fromRedirect: Boolean = false): NavDirections =
        MainMenuNavigationDirections.actionGlobalOfferManualMultipleBonusFragment(offer, fromRedirect)

    fun actionGlobalRedirectOfferFragment(offerList: Array<Offer>): NavDirections = MainMenuNavigationDirections.actionGlobalRedirectOfferFragment(offerList)
  }
}
