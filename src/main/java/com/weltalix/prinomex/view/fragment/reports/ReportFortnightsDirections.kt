/*
 * Navigation helpers for the fortnight reports screen, each forwarding its arguments unchanged to
 * the matching global action in MainMenuNavigationDirections. The private constructor leaves the
 * companion functions as the only way to use the class, and no state is kept between calls.
 */
package com.weltalix.prinomex.view.fragment.reports

import com.weltalix.prinomex.MainMenuNavigationDirections
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.Product

class ReportFortnightsDirections private constructor() {
  companion object {
    /**
     * subGroupId and sectionName have no default and must be passed even when null; hasLucky,
     * externalOfferId and fromRedirect default to false, null and false.
     */
    fun actionGlobalCatalogProductListFragment(productList: Array<Product>?, subGroupId: String?,
        hasLucky: Boolean = false, sectionName: String?, externalOfferId: String? = null,
        fromRedirect: Boolean = false) =
        MainMenuNavigationDirections.actionGlobalCatalogProductListFragment(productList, subGroupId,
        hasLucky, sectionName, externalOfferId, fromRedirect)

    /**
     * Each of the three single-offer actions defaults fromRedirect to false.
     */
    fun actionGlobalAutomaticOfferFragment(offer: Offer, fromRedirect: Boolean = false) = MainMenuNavigationDirections.actionGlobalAutomaticOfferFragment(offer,
        fromRedirect)

    fun actionGlobalOfferManualFragment(offer: Offer, fromRedirect: Boolean = false) =
        MainMenuNavigationDirections.actionGlobalOfferManualFragment(offer, fromRedirect)

    fun actionGlobalOfferManualMultipleBonusFragment(offer: Offer, fromRedirect: Boolean = false) =
        MainMenuNavigationDirections.actionGlobalOfferManualMultipleBonusFragment(offer, fromRedirect)

    /**
     * Takes the whole offer array and, unlike the single-offer actions, has no fromRedirect flag.
     */
    fun actionGlobalRedirectOfferFragment(offerList: Array<Offer>) =
        MainMenuNavigationDirections.actionGlobalRedirectOfferFragment(offerList)
  }
}
