/*
 * Exposes the navigation actions reachable from the report fortnights screen as NavDirections.
 * Each function passes its arguments unchanged and in the same order to the matching global action
 * in ReportsNestedGraphDirections. Destinations and argument bundling are defined there; this
 * class only gives callers an entry point scoped to this screen.
 */
package com.weltalix.prinomex.framework.presentation.reportFortnightsFragment

import androidx.navigation.NavDirections
import com.weltalix.prinomex.ReportsNestedGraphDirections
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.Product

/**
 * The private constructor means callers can only use the companion functions.
 */
class ReportFortnightsFragmentDirections private constructor() {
  companion object {
    /**
     * productList, subGroupId and sectionName have no defaults and must always be passed, even
     * when null; the other parameters take the defaults shown when omitted.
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
    ): NavDirections =
        ReportsNestedGraphDirections.actionGlobalCatalogProductListFragment(productList, subGroupId,
        hasLucky, sectionName, externalOfferId, fromRedirect, subgroupDescription, keepState,
        groupId, isStoreVision, inclusionTypeCode)

    fun actionGlobalAutomaticOfferFragment(
      offer: Offer,
      fromRedirect: Boolean = false,
      inclusionTypeCode: Int = 0
    ): NavDirections =
        ReportsNestedGraphDirections.actionGlobalAutomaticOfferFragment(offer, fromRedirect,
        inclusionTypeCode)

    fun actionGlobalOfferManualFragment(
      offer: Offer,
      fromRedirect: Boolean = false,
      inclusionTypeCode: Int = 0
    ): NavDirections =
        ReportsNestedGraphDirections.actionGlobalOfferManualFragment(offer, fromRedirect,
        inclusionTypeCode)

    /**
     * offerList is non-null and is passed through as is, with no check for an empty array.
     */
    fun actionGlobalRedirectOfferFragment(offerList: Array<Offer>, inclusionTypeCode: Int = 0):
        NavDirections = ReportsNestedGraphDirections.actionGlobalRedirectOfferFragment(offerList,
        inclusionTypeCode)

    fun actionGlobalShoppingCartFragment(): NavDirections =
        ReportsNestedGraphDirections.actionGlobalShoppingCartFragment()
  }
}
