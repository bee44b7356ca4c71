/*
 * Exposes the global navigation actions reachable from the bonus products offers dialog as factory
 * functions, each forwarding its arguments unchanged to MainMenuNavigationDirections and returning
 * a NavDirections. The private constructor leaves the companion as the only way in. The defaults
 * are declared here and passed on explicitly, so callers of these helpers get these defaults even
 * where the forwarded function declares different ones.
 */
package com.weltalix.prinomex.framework.presentation.bonusProductsOffersDialog

import androidx.navigation.NavDirections

import com.weltalix.prinomex.MainMenuNavigationDirections
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.Opportunity
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.model.SpecialPersistence
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation

class BonusProductsOffersDialogDirections private constructor() {
    companion object {
        fun actionGlobalForYouFragment(): NavDirections {
            return MainMenuNavigationDirections.actionGlobalForYouFragment()
        }

        /**
         * Every argument is forwarded by position, so the order must match the
         * MainMenuNavigationDirections signature; swapping two adjacent String? parameters such as
         * subGroupId and sectionName would still compile. Because sectionName has no default but
         * follows the defaulted hasLucky, a caller that skips hasLucky must pass sectionName by
         * name.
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
        ): NavDirections {
            return MainMenuNavigationDirections.actionGlobalCatalogProductListFragment(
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
                    inclusionTypeCode,
                    opportunity,
                    hasSpecial,
                    backToSpecial,
                    specialIndustryCode
            )
        }

        /**
         * fromRedirect defaults to false and inclusionTypeCode to 0, the same defaults the other
         * offer actions here use.
         */
        fun actionGlobalAutomaticOfferFragment(offer: Offer, fromRedirect: Boolean = false, inclusionTypeCode: Int = 0): NavDirections {
            return MainMenuNavigationDirections.actionGlobalAutomaticOfferFragment(offer, fromRedirect, inclusionTypeCode)
        }

        fun actionGlobalOfferManualFragment(offer: Offer, fromRedirect: Boolean = false, inclusionTypeCode: Int = 0): NavDirections {
            return MainMenuNavigationDirections.actionGlobalOfferManualFragment(offer, fromRedirect, inclusionTypeCode)
        }

        /**
         * The offer array itself is non-null and is handed on as one argument; an empty array is
         * forwarded as is.
         */
        fun actionGlobalRedirectOfferFragment(offerList: Array<Offer>, inclusionTypeCode: Int = 0): NavDirections {
            return MainMenuNavigationDirections.actionGlobalRedirectOfferFragment(offerList, inclusionTypeCode)
        }

        fun actionGlobalShoppingCartFragment(): NavDirections {
            return MainMenuNavigationDirections.actionGlobalShoppingCartFragment()
        }

        /**
         * Takes the same two values that BonusProductsOffersDialogArgs carries, a product and a
         * context string.
         */
        fun actionGlobalBonusProductsOffersDialog(
                productPresentation: ProductPresentation,
                contextFragment: String
        ): NavDirections {
            return MainMenuNavigationDirections.actionGlobalBonusProductsOffersDialog(
                    productPresentation,
                    contextFragment
            )
        }

        /**
         * groupId is the only required value; the rest default to null, false or 0 and are
         * forwarded by position, so changeToSubGroup and specialIndustryCode, both String?, must
         * not trade places.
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
        ): NavDirections {
            return MainMenuNavigationDirections.actionGlobalCatalogSubGroupListFragment(
                    groupId,
                    hasLucky,
                    externalSubgroupIdList,
                    externalOfferId,
                    isStoreVision,
                    inclusionTypeCode,
                    opportunity,
                    productList,
                    backToSpecial,
                    changeToSubGroup,
                    specialIndustryCode
            )
        }
    }
}
