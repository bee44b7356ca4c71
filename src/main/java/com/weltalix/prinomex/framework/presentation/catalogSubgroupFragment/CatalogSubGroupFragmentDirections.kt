/*
 * Builds navigation actions that lead away from the catalog subgroup screen. The one local action,
 * to the product list, is a private data class that reports its action id and packs its eleven
 * arguments into a Bundle; the companion returns it only as NavDirections. The other companion
 * functions forward their arguments unchanged to MainMenuNavigationDirections, so their ids and
 * Bundles come from there. The private constructor leaves the companion as the only entry point.
 */
package com.weltalix.prinomex.framework.presentation.catalogSubgroupFragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.weltalix.prinomex.MainMenuNavigationDirections
import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.Product

class CatalogSubGroupFragmentDirections private constructor() {
    /**
     * keepState defaults to true while every other Boolean defaults to false, and sectionName has
     * no default, so callers must pass it even when it is null.
     */
    private data class ActionCatalogSubGroupListFragmentToCatalogProductListFragment(
        val productList: Array<Product>?,
        val subGroupId: String?,
        val hasLucky: Boolean = false,
        val sectionName: String?,
        val externalOfferId: String? = null,
        val fromRedirect: Boolean = false,
        val subgroupDescription: String? = null,
        val keepState: Boolean = true,
        val groupId: String? = null,
        val isStoreVision: Boolean = false,
        val inclusionTypeCode: Int = 0
    ) : NavDirections {
        /**
         * NavController looks this id up among the actions of the current destination.
         */
        override fun getActionId(): Int =
           R.id.action_catalogSubGroupListFragment_to_catalogProductListFragment

        /**
         * Keys must match the argument names the product list screen reads. putParcelableArray
         * accepts Array<Product> only because Product is Parcelable. Null values are stored as
         * present keys.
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
            result.putBoolean("isStoreVision", this.isStoreVision)
            result.putInt("inclusionTypeCode", this.inclusionTypeCode)
            return result
          }
    }

    companion object {
        /**
         * sectionName has no default and comes after the defaulted hasLucky, so a call that skips
         * hasLucky must use named arguments.
         */
        fun actionCatalogSubGroupListFragmentToCatalogProductListFragment(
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
                ActionCatalogSubGroupListFragmentToCatalogProductListFragment(productList, subGroupId, hasLucky, sectionName, externalOfferId, fromRedirect,
                subgroupDescription, keepState, groupId,
                isStoreVision, inclusionTypeCode)

        /**
         * This takes the same parameters as the local action, but the id and Bundle come from
         * MainMenuNavigationDirections. The order of the forwarded arguments must match that
         * function's parameters.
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
                MainMenuNavigationDirections.actionGlobalCatalogProductListFragment(productList, subGroupId, hasLucky, sectionName, externalOfferId, fromRedirect,
                        subgroupDescription, keepState, groupId, isStoreVision, inclusionTypeCode)

        /**
         * This forwards offer, fromRedirect and inclusionTypeCode unchanged. It differs from the
         * manual variant below only in which MainMenuNavigationDirections function it calls.
         */
        fun actionGlobalAutomaticOfferFragment(
            offer: Offer,
            fromRedirect: Boolean = false,
            inclusionTypeCode: Int = 0
        ): NavDirections =
                MainMenuNavigationDirections.actionGlobalAutomaticOfferFragment(offer, fromRedirect, inclusionTypeCode)

        fun actionGlobalOfferManualFragment(
            offer: Offer,
            fromRedirect: Boolean = false,
            inclusionTypeCode: Int = 0
        ): NavDirections =
                MainMenuNavigationDirections.actionGlobalOfferManualFragment(offer, fromRedirect, inclusionTypeCode)

        /**
         * The whole offer array is passed through together with its inclusionTypeCode.
         */
        fun actionGlobalRedirectOfferFragment(offerList: Array<Offer>,
            inclusionTypeCode: Int = 0): NavDirections =
                MainMenuNavigationDirections.actionGlobalRedirectOfferFragment(offerList, inclusionTypeCode)

        /**
         * This action takes no arguments, so the Bundle it carries is whatever
         * MainMenuNavigationDirections builds.
         */
        fun actionGlobalShoppingCartFragment(): NavDirections =
                MainMenuNavigationDirections.actionGlobalShoppingCartFragment()
    }
}
