/*
 * Provides the navigation actions available from the order item list screen as NavDirections
 * values for a NavController to follow. The shopping cart action is specific to this screen and
 * carries no arguments. Each of the other five actions forwards its parameters unchanged, in the
 * same order, to the matching global action on MainMenuNavigationDirections, so these defaults
 * must stay in step with that class. The private constructor means the class is used only through
 * its companion functions.
 */
package com.weltalix.prinomex.framework.presentation.orderItemListFragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.weltalix.prinomex.MainMenuNavigationDirections
import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.Product

class OrderItemListFragmentDirections private constructor() {
    companion object {
        /**
         * Only the action id is passed, so the destination receives no arguments from this call.
         */
        fun actionOrderItemListFragmentToShoppingCartFragment(): NavDirections = 
                ActionOnlyNavDirections(R.id.action_orderItemListFragment_to_shoppingCartFragment)

        /**
         * productList, subGroupId and sectionName have no defaults and must be passed even when
         * null; keepState defaults to true while the other flags default to false.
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
                MainMenuNavigationDirections.actionGlobalCatalogProductListFragment(productList,
                        subGroupId, hasLucky, sectionName, externalOfferId, fromRedirect,
                        subgroupDescription, keepState, groupId, isStoreVision, inclusionTypeCode)

        fun actionGlobalAutomaticOfferFragment(
            offer: Offer,
            fromRedirect: Boolean = false,
            inclusionTypeCode: Int = 0
        ): NavDirections = MainMenuNavigationDirections.actionGlobalAutomaticOfferFragment(offer,
                fromRedirect, inclusionTypeCode)

        fun actionGlobalOfferManualFragment(
            offer: Offer,
            fromRedirect: Boolean = false,
            inclusionTypeCode: Int = 0
        ): NavDirections = MainMenuNavigationDirections.actionGlobalOfferManualFragment(offer,
                fromRedirect, inclusionTypeCode)

        /**
         * Unlike the single-offer actions, this one takes an array of offers and has no
         * fromRedirect flag.
         */
        fun actionGlobalRedirectOfferFragment(offerList: Array<Offer>, inclusionTypeCode: Int = 0):
                NavDirections = MainMenuNavigationDirections.actionGlobalRedirectOfferFragment(offerList,
                inclusionTypeCode)

        fun actionGlobalShoppingCartFragment(): NavDirections = 
                MainMenuNavigationDirections.actionGlobalShoppingCartFragment()
    }
}
