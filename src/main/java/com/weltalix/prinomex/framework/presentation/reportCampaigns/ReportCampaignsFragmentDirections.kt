/*
 * Lists the global navigation actions reachable from the report campaigns screen. Each factory
 * passes its arguments unchanged, in the same order, to the matching ReportsNestedGraphDirections
 * function and returns the NavDirections it builds. The defaults are declared here, so callers can
 * omit optional values. The graph-level factory then always receives every value explicitly.
 */
package com.weltalix.prinomex.framework.presentation.reportCampaigns

import androidx.navigation.NavDirections
import com.weltalix.prinomex.ReportsNestedGraphDirections
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.Opportunity
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.model.SpecialPersistence
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation

/**
 * The private constructor stops instances being made, so callers reach the factories only through
 * the companion object.
 */
class ReportCampaignsFragmentDirections private constructor() {
    companion object {
        /**
         * Takes no arguments and simply returns the nested graph's for-you action.
         */
        fun actionGlobalForYouFragment(): NavDirections =
                ReportsNestedGraphDirections.actionGlobalForYouFragment()
        /**
         * productList, subGroupId and sectionName have no defaults, so callers must pass them even
         * when null. keepState is the only Boolean here that defaults to true; hasLucky,
         * fromRedirect, isStoreVision and hasSpecial default to false, and inclusionTypeCode
         * defaults to 0.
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
            inclusionTypeCode: Int = 0,
            opportunity: Opportunity? = null,
            hasSpecial: Boolean = false,
            backToSpecial: SpecialPersistence? = null,
            specialIndustryCode: String? = null
        ): NavDirections =
                ReportsNestedGraphDirections.actionGlobalCatalogProductListFragment(
                    productList,
                    subGroupId, hasLucky, sectionName, externalOfferId, fromRedirect,
                    subgroupDescription, keepState, groupId, isStoreVision, inclusionTypeCode,
                    opportunity, hasSpecial, backToSpecial, specialIndustryCode)
        /**
         * Requires a non-null Offer; fromRedirect defaults to false and inclusionTypeCode to 0.
         */
        fun actionGlobalAutomaticOfferFragment(
            offer: Offer,
            fromRedirect: Boolean = false,
            inclusionTypeCode: Int = 0
        ): NavDirections =
                ReportsNestedGraphDirections.actionGlobalAutomaticOfferFragment(offer, fromRedirect,
                    inclusionTypeCode)
        /**
         * Has the same parameters and defaults as the automatic offer action but forwards to the
         * manual offer action.
         */
        fun actionGlobalOfferManualFragment(
            offer: Offer,
            fromRedirect: Boolean = false,
            inclusionTypeCode: Int = 0
        ): NavDirections =
                ReportsNestedGraphDirections.actionGlobalOfferManualFragment(offer, fromRedirect,
                    inclusionTypeCode)
        /**
         * Takes a non-null array of offers, unlike the nullable product arrays in the catalog
         * actions.
         */
        fun actionGlobalRedirectOfferFragment(offerList: Array<Offer>, inclusionTypeCode: Int = 0):
                NavDirections =
                ReportsNestedGraphDirections.actionGlobalRedirectOfferFragment(offerList,
                    inclusionTypeCode)
        fun actionGlobalShoppingCartFragment(): NavDirections =
                ReportsNestedGraphDirections.actionGlobalShoppingCartFragment()
        /**
         * Both arguments are required, and contextFragment is forwarded as the given String.
         */
        fun actionGlobalBonusProductsOffersDialog(productPresentation: ProductPresentation,
                contextFragment: String): NavDirections =
                ReportsNestedGraphDirections.actionGlobalBonusProductsOffersDialog(productPresentation, contextFragment)
        /**
         * Only groupId is required; every other argument is optional, and the nullable ones
         * default to null.
         */
        fun actionGlobalCatalogSubGroupListFragment(
            groupId: String,
            hasLucky: Boolean = false,
            externalSubgroupIdList: Array<String>? = null,
            externalOfferId: String? = null,
            isStoreVision: Boolean = false,
            inclusionTypeCode: Int = 0,
            opportunity: Opportunity? = null,
            productList: Array<Product>? = null,
            backToSpecial: SpecialPersistence? = null,
            changeToSubGroup: String? = null,
            specialIndustryCode: String? = null
        ): NavDirections =
                ReportsNestedGraphDirections.actionGlobalCatalogSubGroupListFragment(groupId,
                    hasLucky, externalSubgroupIdList, externalOfferId, isStoreVision,
                    inclusionTypeCode, opportunity, productList, backToSpecial, changeToSubGroup,
                    specialIndustryCode)
    }
}
