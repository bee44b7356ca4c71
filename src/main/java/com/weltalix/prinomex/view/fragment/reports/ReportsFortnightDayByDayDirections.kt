/*
 * Navigation helpers for the day-by-day fortnight report screen, each passing its arguments
 * unchanged to the matching global action in MainMenuNavigationDirections. The companion functions
 * build the directions objects, and the private constructor means instances are never created.
 */
package com.weltalix.prinomex.view.fragment.reports

import com.weltalix.prinomex.MainMenuNavigationDirections
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.Product

class ReportsFortnightDayByDayDirections private constructor() {
  companion object {
    /**
     * Only productList, subGroupId and sectionName must be supplied, and each may be null; the
     * remaining flags and externalOfferId fall back to false or null.
     */
    fun actionGlobalCatalogProductListFragment(productList: Array<Product>?, subGroupId: String?,
        hasLucky: Boolean = false, sectionName: String?, externalOfferId: String? = null,
        fromRedirect: Boolean = false) =
        MainMenuNavigationDirections.actionGlobalCatalogProductListFragment(productList, subGroupId,
        hasLucky, sectionName, externalOfferId, fromRedirect)

    /**
     * The automatic, manual and multiple-bonus offer actions each take one Offer and default
     * fromRedirect to false.
     */
    fun actionGlobalAutomaticOfferFragment(offer: Offer, fromRedirect: Boolean = false) = MainMenuNavigationDirections.actionGlobalAutomaticOfferFragment(offer,
        fromRedirect)

    fun actionGlobalOfferManualFragment(offer: Offer, fromRedirect: Boolean = false) =
        MainMenuNavigationDirections.actionGlobalOfferManualFragment(offer, fromRedirect)

    fun actionGlobalOfferManualMultipleBonusFragment(offer: Offer, fromRedirect: Boolean = false) =
        MainMenuNavigationDirections.actionGlobalOfferManualMultipleBonusFragment(offer, fromRedirect)

    /**
     * Sends the full offer array in one call, with no redirect flag.
     */
    fun actionGlobalRedirectOfferFragment(offerList: Array<Offer>) =
        MainMenuNavigationDirections.actionGlobalRedirectOfferFragment(offerList)
  }
}
