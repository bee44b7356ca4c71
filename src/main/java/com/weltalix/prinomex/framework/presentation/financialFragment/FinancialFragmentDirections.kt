/*
 * Exposes the global navigation actions reachable from the financial screen. Each factory forwards
 * its arguments unchanged, in the same order, to MainMenuNavigationDirections and returns the
 * NavDirections it builds.
 */
package com.weltalix.prinomex.framework.presentation.financialFragment

import androidx.navigation.NavDirections

import com.weltalix.prinomex.MainMenuNavigationDirections
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.Product

/**
 * With a private constructor, the companion factories are the only way to use this class.
 */
class FinancialFragmentDirections private constructor() {
  companion object {
    /**
     * Only productList, subGroupId and sectionName lack defaults and must be passed, though each
     * may be null. Of the other eight, keepState defaults to true and the rest default to false,
     * null or 0.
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
    ): NavDirections = MainMenuNavigationDirections.actionGlobalCatalogProductListFragment(productList,
        subGroupId, hasLucky, sectionName, externalOfferId, fromRedirect, subgroupDescription,
        keepState, groupId, isStoreVision, inclusionTypeCode)

    fun actionGlobalAutomaticOfferFragment(offer: Offer, fromRedirect: Boolean = false,
        inclusionTypeCode: Int = 0): NavDirections =
        MainMenuNavigationDirections.actionGlobalAutomaticOfferFragment(offer, fromRedirect,
        inclusionTypeCode)

    fun actionGlobalOfferManualFragment(offer: Offer, fromRedirect: Boolean = false,
        inclusionTypeCode: Int = 0): NavDirections =
        MainMenuNavigationDirections.actionGlobalOfferManualFragment(offer, fromRedirect,
        inclusionTypeCode)

    /**
     * Unlike the single-offer actions, this takes a non-null offer array and has no fromRedirect
     * flag.
     */
    fun actionGlobalRedirectOfferFragment(offerList: Array<Offer>, inclusionTypeCode: Int = 0):
        NavDirections = MainMenuNavigationDirections.actionGlobalRedirectOfferFragment(offerList,
        inclusionTypeCode)

    fun actionGlobalShoppingCartFragment(): NavDirections =
        MainMenuNavigationDirections.actionGlobalShoppingCartFragment()
  }
}
