/*
 * Builds the navigation requests that the shopping cart screen hands to a NavController.
 * Destinations that take arguments get a private data class, which turns its fields into a Bundle
 * keyed by argument name and reports a fixed action id. The companion object is the only public
 * entry point: some functions build those classes, one wraps a bare action id in
 * ActionOnlyNavDirections, and the global actions forward unchanged to
 * MainMenuNavigationDirections. A caller picks a factory, passes the result to navigate, and the
 * destination reads the same keys back.
 */
package com.weltalix.prinomex.view.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.weltalix.prinomex.MainMenuNavigationDirections
import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.Product

/**
 * The private constructor means no instance is ever made, so everything is reached through the
 * companion object.
 */
class ShoppingCartFragmentDirections private constructor() {

    /**
     * Its defaults match the factory's: hasLucky is false, keepState is true, and the optional
     * strings are null.
     */
    private data class ActionShoppingCartFragmentToCatalogProductListFragment(
        val productList: Array<Product>?,
        val subGroupId: String?,
        val hasLucky: Boolean = false,
        val sectionName: String?,
        val externalOfferId: String? = null,
        val fromRedirect: Boolean = false,
        val subgroupDescription: String? = null,
        val keepState: Boolean = true,
        val groupId: String? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_shoppingCartFragment_to_catalogProductListFragment

        /**
         * A new Bundle is built on each call. Null strings and a null array are still put under
         * their keys, so the destination finds every key present, some holding null.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putParcelableArray("productList", this.productList)
            result.putString("subGroupId", this.subGroupId)
            result.putBoolean("hasLucky", this.hasLucky)
            result.putString("sectionName", this.sectionName)
            result.putString("externalOfferId", this.externalOfferId)
            result.putBoolean("fromRedirect", this.fromRedirect)
            result.putString("subgroupDescription", this.subgroupDescription)
            result.putBoolean("keepState", this.keepState)
            result.putString("groupId", this.groupId)
            return result
        }
    }

    /**
     * Both arguments are non-null, so this action always sends an offer list and a category.
     */
    private data class ActionShoppingCartFragmentToOfferListFragment(
        val offerList: Array<Offer>,
        val offerCategory: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_shoppingCartFragment_to_offerListFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putParcelableArray("offerList", this.offerList)
            result.putString("offerCategory", this.offerCategory)
            return result
        }
    }

    companion object {
        /**
         * sectionName has no default but comes after the defaulted hasLucky. Callers that skip
         * hasLucky must name it: for example, (list, "12", sectionName = "Drinks") gives hasLucky
         * false, keepState true and null for the rest.
         */
        fun actionShoppingCartFragmentToCatalogProductListFragment(
            productList: Array<Product>?,
            subGroupId: String?,
            hasLucky: Boolean = false,
            sectionName: String?,
            externalOfferId: String? = null,
            fromRedirect: Boolean = false,
            subgroupDescription: String? = null,
            keepState: Boolean = true,
            groupId: String? = null
        ): NavDirections =
            ActionShoppingCartFragmentToCatalogProductListFragment(
                productList,
                subGroupId,
                hasLucky,
                sectionName,
                externalOfferId,
                fromRedirect,
                subgroupDescription,
                keepState,
                groupId
            )

        fun actionShoppingCartFragmentToOfferListFragment(
            offerList: Array<Offer>,
            offerCategory: String
        ): NavDirections =
            ActionShoppingCartFragmentToOfferListFragment(offerList, offerCategory)

        /**
         * This destination takes no arguments, so only the action id travels and the arguments
         * bundle is empty.
         */
        fun actionShoppingCartFragmentToOrderListFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_shoppingCartFragment_to_orderListFragment)

        /**
         * This and the functions below forward their arguments unchanged to the graph-wide
         * actions. The cart screen can reach those destinations through its own directions class.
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
                groupId
            )

        fun actionGlobalAutomaticOfferFragment(offer: Offer, fromRedirect: Boolean = false):
                NavDirections =
            MainMenuNavigationDirections.actionGlobalAutomaticOfferFragment(offer, fromRedirect)

        fun actionGlobalOfferManualFragment(offer: Offer, fromRedirect: Boolean = false):
                NavDirections =
            MainMenuNavigationDirections.actionGlobalOfferManualFragment(offer, fromRedirect)

        fun actionGlobalOfferManualMultipleBonusFragment(
            offer: Offer,
            fromRedirect: Boolean = false
        ): NavDirections =
            MainMenuNavigationDirections.actionGlobalOfferManualMultipleBonusFragment(offer,
                fromRedirect)

        /**
         * Unlike the single-offer global actions, the redirect target gets the whole offer array
         * and no fromRedirect flag.
         */
        fun actionGlobalRedirectOfferFragment(offerList: Array<Offer>): NavDirections =
            MainMenuNavigationDirections.actionGlobalRedirectOfferFragment(offerList)
    }
}
