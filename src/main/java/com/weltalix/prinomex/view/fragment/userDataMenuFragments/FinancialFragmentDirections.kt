/*
 * Offers FinancialFragment navigation actions that each forward their arguments unchanged to the
 * matching global action in MainMenuNavigationDirections and return its NavDirections. The private
 * constructor leaves the companion functions as the only entry points.
 */
package com.weltalix.prinomex.view.fragment.userDataMenuFragments

import androidx.navigation.NavDirections
import com.weltalix.prinomex.MainMenuNavigationDirections
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.Product

class FinancialFragmentDirections private constructor() {
    companion object {
        /**
         * productList, subGroupId and sectionName have no defaults and must be passed even when
         * null. Because sectionName follows the defaulted hasLucky, a caller that skips hasLucky
         * must use named arguments. keepState defaults to true and the other flags to false.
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
        ): NavDirections = MainMenuNavigationDirections.actionGlobalCatalogProductListFragment(productList,
        subGroupId, hasLucky, sectionName, externalOfferId, fromRedirect, subgroupDescription, keepState, groupId)

        fun actionGlobalAutomaticOfferFragment(offer: Offer, fromRedirect: Boolean = false):
                NavDirections = MainMenuNavigationDirections.actionGlobalAutomaticOfferFragment(offer, fromRedirect)

        fun actionGlobalOfferManualFragment(offer: Offer, fromRedirect: Boolean = false): NavDirections = MainMenuNavigationDirections.actionGlobalOfferManualFragment(offer, fromRedirect)

        fun actionGlobalOfferManualMultipleBonusFragment(offer: Offer, fromRedirect: Boolean = false):
                NavDirections = MainMenuNavigationDirections.actionGlobalOfferManualMultipleBonusFragment(offer, fromRedirect)

        /**
         * Unlike the single-offer actions, this one takes a non-null offer array and no
         * fromRedirect flag.
         */
        fun actionGlobalRedirectOfferFragment(offerList: Array<Offer>):
                NavDirections = MainMenuNavigationDirections.actionGlobalRedirectOfferFragment(offerList)
    }
}
