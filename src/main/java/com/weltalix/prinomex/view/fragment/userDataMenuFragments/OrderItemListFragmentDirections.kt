/*
 * Lists the navigation actions available from OrderItemListFragment: one local action to the
 * shopping cart and five global actions that pass their arguments straight to
 * MainMenuNavigationDirections. The global ones share signatures and defaults with those offered
 * from FinancialFragment, so a caller can switch between the two without changing its arguments.
 */
package com.weltalix.prinomex.view.fragment.userDataMenuFragments

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.weltalix.prinomex.MainMenuNavigationDirections
import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.Product

class OrderItemListFragmentDirections private constructor() {
    companion object {
        /**
         * ActionOnlyNavDirections carries just the action id with an empty argument bundle.
         */
        fun actionOrderItemListFragmentToShoppingCartFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_orderItemListFragment_to_shoppingCartFragment)

        /**
         * productList, subGroupId and sectionName must be passed, even as null, while the other
         * parameters keep the defaults shown.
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
         * offerList must be non-null here, and no fromRedirect flag is taken.
         */
        fun actionGlobalRedirectOfferFragment(offerList: Array<Offer>):
                NavDirections = MainMenuNavigationDirections.actionGlobalRedirectOfferFragment(offerList)
    }
}
