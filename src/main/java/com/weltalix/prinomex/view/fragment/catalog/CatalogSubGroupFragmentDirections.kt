/*
 * Builds the NavDirections that the catalog subgroup screen hands to the navigation controller.
 * One action is local: a private data class pairs its action id with a Bundle of nine arguments
 * for the product list screen. The other factories pass their arguments unchanged to
 * MainMenuNavigationDirections, so those destinations and argument keys are set there. Callers
 * only ever see the NavDirections interface.
 */
package com.weltalix.prinomex.view.fragment.catalog

import android.os.Bundle
import androidx.navigation.NavDirections
import com.weltalix.prinomex.MainMenuNavigationDirections
import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.Product

/**
 * The private constructor leaves the companion factories as the only way in.
 */
class CatalogSubGroupFragmentDirections private constructor() {
    /**
     * As a data class holding an Array, equals and hashCode compare productList by reference, so
     * two instances with equal products in different arrays are not equal.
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
        val groupId: String? = null
    ) : NavDirections {
        /**
         * The destination reads the values by the same key strings written below, so renaming a
         * key here breaks that read.
         */
        override fun getActionId(): Int = R.id.action_catalogSubGroupListFragment_to_catalogProductListFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // Product must be Parcelable for this call; a null list is stored as a present key
            // holding null.
            result.putParcelableArray("productList", this.productList)
            result.putString("subGroupId", this.subGroupId)
            result.putBoolean("hasLucky", this.hasLucky)
            result.putString("sectionName", this.sectionName)
            result.putString("externalOfferId", this.externalOfferId)
            result.putBoolean("fromRedirect", this.fromRedirect)
            result.putString("subgroupDescription", this.subgroupDescription)
            // keepState defaults to true while hasLucky and fromRedirect default to false, so
            // omitting keepState still sends true.
            result.putBoolean("keepState", this.keepState)
            result.putString("groupId", this.groupId)
            return result
        }
    }

    companion object {
        /**
         * Defaulted parameters sit between required ones, so a Kotlin caller who skips hasLucky
         * must pass sectionName by name.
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
            groupId: String? = null
        ): NavDirections =
            ActionCatalogSubGroupListFragmentToCatalogProductListFragment(productList, subGroupId,
                    hasLucky, sectionName, externalOfferId, fromRedirect, subgroupDescription,
                    keepState, groupId)

        /**
         * Has the same parameters and defaults as the local action, but delegates to a global
         * action, which the navigation library can run from any destination in that graph.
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
            MainMenuNavigationDirections.actionGlobalCatalogProductListFragment(productList,
                    subGroupId, hasLucky, sectionName, externalOfferId, fromRedirect,
                    subgroupDescription, keepState, groupId)

        /**
         * The three offer factories share one signature and differ only in their target
         * destination; each defaults fromRedirect to false.
         */
        fun actionGlobalAutomaticOfferFragment(offer: Offer, fromRedirect: Boolean = false):
                NavDirections = MainMenuNavigationDirections.actionGlobalAutomaticOfferFragment(offer,
                fromRedirect)

        fun actionGlobalOfferManualFragment(offer: Offer, fromRedirect: Boolean = false): NavDirections =
                MainMenuNavigationDirections.actionGlobalOfferManualFragment(offer, fromRedirect)

        fun actionGlobalOfferManualMultipleBonusFragment(offer: Offer, fromRedirect: Boolean = false):
                NavDirections = MainMenuNavigationDirections.actionGlobalOfferManualMultipleBonusFragment(offer,
                fromRedirect)

        /**
         * This is the only offer factory without a fromRedirect flag, and it passes the whole
         * array through as given.
         */
        fun actionGlobalRedirectOfferFragment(offerList: Array<Offer>): NavDirections =
                MainMenuNavigationDirections.actionGlobalRedirectOfferFragment(offerList)
    }
}
