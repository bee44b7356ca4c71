/*
 * Exposes the navigation actions for the BI graphics web view screen by forwarding each call to
 * MainMenuNavigationDirections, so this screen shares the global actions' argument rules and
 * defaults. The private constructor leaves the companion functions as the only entry points.
 */
package com.weltalix.prinomex.framework.presentation.biGraphicsWebViewFragment

import androidx.navigation.NavDirections
import com.weltalix.prinomex.MainMenuNavigationDirections
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.Product

class BIGraphicsWebViewFragmentDirections private constructor() {
    companion object {

        /**
         * Arguments are forwarded by position, so their order must match
         * MainMenuNavigationDirections. Swapping the String? parameters subGroupId, sectionName or
         * groupId would still compile but send the wrong values. Because sectionName has no
         * default, callers that skip hasLucky must name it. For example, (null, "12", sectionName
         * = "A") sends hasLucky false, keepState true and inclusionTypeCode 0.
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
            MainMenuNavigationDirections.actionGlobalCatalogProductListFragment(
                productList,
                subGroupId,
                hasLucky,
                sectionName,
                externalOfferId,
                fromRedirect,
                subgroupDescription,
                keepState,
                groupId,
                isStoreVision,
                inclusionTypeCode
            )

        fun actionGlobalAutomaticOfferFragment(
            offer: Offer,
            fromRedirect: Boolean = false,
            inclusionTypeCode: Int = 0
        ): NavDirections = MainMenuNavigationDirections.actionGlobalAutomaticOfferFragment(
            offer,
            fromRedirect,
            inclusionTypeCode
        )

        fun actionGlobalOfferManualFragment(
            offer: Offer,
            fromRedirect: Boolean = false,
            inclusionTypeCode: Int = 0
        ): NavDirections = MainMenuNavigationDirections.actionGlobalOfferManualFragment(
            offer,
            fromRedirect,
            inclusionTypeCode
        )

        /**
         * Takes an array of offers rather than a single offer, and like the other offer actions it
         * defaults inclusionTypeCode to 0.
         */
        fun actionGlobalRedirectOfferFragment(offerList: Array<Offer>, inclusionTypeCode: Int = 0): NavDirections =
            MainMenuNavigationDirections.actionGlobalRedirectOfferFragment(
                offerList,
                inclusionTypeCode
            )

        fun actionGlobalShoppingCartFragment(): NavDirections =
            MainMenuNavigationDirections.actionGlobalShoppingCartFragment()
    }
}
