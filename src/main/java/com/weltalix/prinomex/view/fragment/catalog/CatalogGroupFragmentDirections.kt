/*
 * Builds the navigation actions that leave the catalog group screen, each returned as a
 * NavDirections that pairs an action id with an argument Bundle. The one local action is a private
 * data class whose bundle keys must match what the subgroup screen reads. The other factories pass
 * their parameters unchanged to MainMenuNavigationDirections. The private constructor leaves the
 * companion factories as the only way in.
 */
package com.weltalix.prinomex.view.fragment.catalog

import android.os.Bundle
import androidx.navigation.NavDirections
import com.weltalix.prinomex.MainMenuNavigationDirections
import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.Product

class CatalogGroupFragmentDirections private constructor() {
    private data class ActionCatalogGroupListFragmentToCatalogSubGroupListFragment(
        val groupId: String, val hasLucky: Boolean = false, val externalSubgroupIdList: Array<String>? = null,
        val externalOfferId: String? = null
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_catalogGroupListFragment_to_catalogSubGroupListFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // hasLucky is always written, false by default, while a null subgroup array or offer
            // id is stored as a null value under its key.
            result.putString("groupId", this.groupId)
            result.putBoolean("hasLucky", this.hasLucky)
            result.putStringArray("externalSubgroupIdList", this.externalSubgroupIdList)
            result.putString("externalOfferId", this.externalOfferId)
            return result
        }
    }

    companion object {
        /**
         * groupId is the only required argument; the rest take the same defaults as the private
         * class.
         */
        fun actionCatalogGroupListFragmentToCatalogSubGroupListFragment(
            groupId: String,
            hasLucky: Boolean = false,
            externalSubgroupIdList: Array<String>? = null,
            externalOfferId: String? = null
        ): NavDirections =
            ActionCatalogGroupListFragmentToCatalogSubGroupListFragment(groupId, hasLucky, externalSubgroupIdList, externalOfferId)

        /**
         * subGroupId and sectionName have no defaults, so callers must pass them even when null;
         * keepState defaults to true, unlike the other flags.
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
            MainMenuNavigationDirections.actionGlobalCatalogProductListFragment(productList, subGroupId, hasLucky,
                sectionName, externalOfferId, fromRedirect, subgroupDescription, keepState, groupId)

        /**
         * The three single-offer factories differ only in the global action they forward to, and
         * fromRedirect defaults to false in each.
         */
        fun actionGlobalAutomaticOfferFragment(offer: Offer, fromRedirect: Boolean = false): NavDirections =
            MainMenuNavigationDirections.actionGlobalAutomaticOfferFragment(offer, fromRedirect)

        fun actionGlobalOfferManualFragment(offer: Offer, fromRedirect: Boolean = false): NavDirections =
            MainMenuNavigationDirections.actionGlobalOfferManualFragment(offer, fromRedirect)

        fun actionGlobalOfferManualMultipleBonusFragment(offer: Offer, fromRedirect: Boolean = false): NavDirections =
            MainMenuNavigationDirections.actionGlobalOfferManualMultipleBonusFragment(offer, fromRedirect)

        fun actionGlobalRedirectOfferFragment(offerList: Array<Offer>): NavDirections =
            MainMenuNavigationDirections.actionGlobalRedirectOfferFragment(offerList)
    }
}
