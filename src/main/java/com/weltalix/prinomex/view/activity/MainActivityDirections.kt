/*
 * Exposes navigation actions to the main activity by passing every call on, with its arguments
 * unchanged, to the matching MainMenuNavigationDirections function and returning that
 * NavDirections. The private constructor means the companion functions are the only way in.
 */
package com.weltalix.prinomex.view.activity

import androidx.navigation.NavDirections
import com.weltalix.prinomex.MainMenuNavigationDirections
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.Product

class MainActivityDirections private constructor() {
    companion object {
        /**
         * The defaults here (hasLucky false, keepState true, the optional strings null) apply only
         * when a caller leaves those arguments out. Arguments are passed by position, so their
         * order must match the target's parameter list.
         */
        @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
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
        /**
         * This and the next two offer actions differ only in the action they target. Each takes a
         * non-null Offer and defaults fromRedirect to false.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        fun actionGlobalAutomaticOfferFragment(offer: Offer, fromRedirect: Boolean = false):
                NavDirections = MainMenuNavigationDirections.actionGlobalAutomaticOfferFragment(offer, fromRedirect)
        @Suppress("CAST_NEVER_SUCCEEDS")
        fun actionGlobalOfferManualFragment(offer: Offer, fromRedirect: Boolean = false):
                NavDirections = MainMenuNavigationDirections.actionGlobalOfferManualFragment(offer, fromRedirect)
        @Suppress("CAST_NEVER_SUCCEEDS")
        fun actionGlobalOfferManualMultipleBonusFragment(offer: Offer, fromRedirect: Boolean = false):
                NavDirections = MainMenuNavigationDirections.actionGlobalOfferManualMultipleBonusFragment(offer, fromRedirect)
        /**
         * The offer array must be non-null and has no default.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        fun actionGlobalRedirectOfferFragment(offerList: Array<Offer>): NavDirections
                = MainMenuNavigationDirections.actionGlobalRedirectOfferFragment(offerList)
    }
}
