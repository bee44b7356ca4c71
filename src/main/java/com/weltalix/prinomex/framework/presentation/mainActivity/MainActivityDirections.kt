/*
 * Exposes navigation actions that pass every argument unchanged to the matching global action in
 * MainMenuNavigationDirections and return the resulting NavDirections. The private constructor
 * leaves only the companion functions usable. The defaults declared here let callers leave flags
 * out, while the generated actions still receive a full argument list.
 */
package com.weltalix.prinomex.framework.presentation.mainActivity

import androidx.navigation.NavDirections
import com.weltalix.prinomex.MainMenuNavigationDirections
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.Product

// This class allows for calling the global actions of MainMenuNavigationDirections from this controller
internal class MainActivityDirections private constructor() {
    companion object {
        /**
         * productList, subGroupId and sectionName have no default and must be given, even as null.
         * The other eight default, for example keepState to true and inclusionTypeCode to 0. All
         * eleven are passed by position, so their order must match the generated function.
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

        /**
         * The automatic and manual offer actions take the same three arguments, with fromRedirect
         * false and inclusionTypeCode 0 unless given.
         */
        fun actionGlobalAutomaticOfferFragment(offer: Offer, fromRedirect: Boolean = false, inclusionTypeCode: Int = 0): NavDirections =
            MainMenuNavigationDirections.actionGlobalAutomaticOfferFragment(offer, fromRedirect, inclusionTypeCode)

        fun actionGlobalOfferManualFragment(offer: Offer, fromRedirect: Boolean = false, inclusionTypeCode: Int = 0): NavDirections =
            MainMenuNavigationDirections.actionGlobalOfferManualFragment(offer, fromRedirect, inclusionTypeCode)

        /**
         * The offer array is non-null here, unlike productList above.
         */
        fun actionGlobalRedirectOfferFragment(offerList: Array<Offer>, inclusionTypeCode: Int = 0): NavDirections =
            MainMenuNavigationDirections.actionGlobalRedirectOfferFragment(offerList, inclusionTypeCode)

        fun actionGlobalShoppingCartFragment(): NavDirections =
            MainMenuNavigationDirections.actionGlobalShoppingCartFragment()
    }
}
