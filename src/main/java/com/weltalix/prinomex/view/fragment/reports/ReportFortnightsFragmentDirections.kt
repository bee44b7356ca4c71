/*
 * Gives the fortnights report screen the global actions of the reports nested graph. Each
 * companion function passes its arguments unchanged and in the same order to the matching
 * ReportsNestedGraphDirections function and returns that NavDirections. No state is kept here, and
 * the private constructor leaves the companion as the only way in.
 */
package com.weltalix.prinomex.view.fragment.reports

import androidx.navigation.NavDirections

import com.weltalix.prinomex.ReportsNestedGraphDirections
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.Product

class ReportFortnightsFragmentDirections private constructor() {
  public companion object {
    /**
     * Callers may omit the parameters that have defaults: hasLucky and fromRedirect become false,
     * keepState becomes true, and the rest become null. productList, subGroupId and sectionName
     * must always be passed, though each may be null.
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
    ): NavDirections = ReportsNestedGraphDirections.actionGlobalCatalogProductListFragment(
        productList, subGroupId, hasLucky, sectionName, externalOfferId, fromRedirect,
        subgroupDescription, keepState, groupId)

    public fun actionGlobalAutomaticOfferFragment(offer: Offer, fromRedirect: Boolean = false):
        NavDirections = ReportsNestedGraphDirections.actionGlobalAutomaticOfferFragment(offer,
        fromRedirect)

    public fun actionGlobalOfferManualFragment(offer: Offer, fromRedirect: Boolean = false):
        NavDirections = ReportsNestedGraphDirections.actionGlobalOfferManualFragment(offer,
        fromRedirect)

    public fun actionGlobalOfferManualMultipleBonusFragment(offer: Offer, fromRedirect: Boolean =
        false): NavDirections =
        ReportsNestedGraphDirections.actionGlobalOfferManualMultipleBonusFragment(offer,
        fromRedirect)

    /**
     * Unlike the single-offer actions, this one takes the whole offer array and has no
     * fromRedirect flag.
     */
    public fun actionGlobalRedirectOfferFragment(offerList: Array<Offer>): NavDirections =
        ReportsNestedGraphDirections.actionGlobalRedirectOfferFragment(offerList)
  }
}
