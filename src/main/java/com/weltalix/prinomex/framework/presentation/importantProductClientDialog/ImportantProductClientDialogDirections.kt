/*
 * Lists the navigation actions open from this dialog. Each function passes its arguments unchanged
 * and in order to the same-named function on MainMenuNavigationDirections and returns the
 * NavDirections it builds. Defaults declared here apply before forwarding, so a caller omitting an
 * argument gets this file's default. The class keeps no state.
 */
package com.weltalix.prinomex.framework.presentation.importantProductClientDialog

import androidx.navigation.NavDirections
import com.weltalix.prinomex.MainMenuNavigationDirections
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.Opportunity
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.model.SpecialPersistence
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation

/**
 * The private constructor leaves the companion functions as the only entry points.
 */
class ImportantProductClientDialogDirections private constructor() {
  companion object {
    /**
     * Takes no arguments, so the destination gets no data from this dialog.
     */
    public fun actionGlobalForYouFragment(): NavDirections =
        MainMenuNavigationDirections.actionGlobalForYouFragment()

    /**
     * productList, subGroupId and sectionName have no defaults. Because sectionName follows the
     * defaulted hasLucky, a caller must pass hasLucky or name sectionName, e.g. sectionName = "x".
     * Omitting the rest gives keepState true, inclusionTypeCode 0 and null or false values.
     */
    public fun actionGlobalCatalogProductListFragment(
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
        MainMenuNavigationDirections.actionGlobalCatalogProductListFragment(productList,
      subGroupId, hasLucky, sectionName, externalOfferId, fromRedirect, subgroupDescription,
      keepState, groupId, isStoreVision, inclusionTypeCode, opportunity, hasSpecial, backToSpecial,
      specialIndustryCode)

    /**
     * Only offer is required; it leaves fromRedirect false and inclusionTypeCode 0.
     */
    public fun actionGlobalAutomaticOfferFragment(
      offer: Offer,
      fromRedirect: Boolean = false,
      inclusionTypeCode: Int = 0
    ): NavDirections =
        MainMenuNavigationDirections.actionGlobalAutomaticOfferFragment(offer, fromRedirect,
      inclusionTypeCode)

    /**
     * Uses the same parameter shape and defaults as the automatic offer action, but targets the
     * manual offer destination.
     */
    public fun actionGlobalOfferManualFragment(
      offer: Offer,
      fromRedirect: Boolean = false,
      inclusionTypeCode: Int = 0
    ): NavDirections =
        MainMenuNavigationDirections.actionGlobalOfferManualFragment(offer, fromRedirect,
      inclusionTypeCode)

    /**
     * offerList is a non-null array, while inclusionTypeCode defaults to 0.
     */
    public fun actionGlobalRedirectOfferFragment(offerList: Array<Offer>, inclusionTypeCode: Int =
        0): NavDirections = MainMenuNavigationDirections.actionGlobalRedirectOfferFragment(offerList,
        inclusionTypeCode)

    public fun actionGlobalShoppingCartFragment(): NavDirections =
        MainMenuNavigationDirections.actionGlobalShoppingCartFragment()

    /**
     * Neither argument has a default, so both must always be supplied.
     */
    public fun actionGlobalBonusProductsOffersDialog(productPresentation: ProductPresentation,
        contextFragment: String): NavDirections =
        MainMenuNavigationDirections.actionGlobalBonusProductsOffersDialog(productPresentation,
        contextFragment)

    /**
     * Only groupId is required; every other parameter defaults to false, 0 or null.
     */
    public fun actionGlobalCatalogSubGroupListFragment(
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
        MainMenuNavigationDirections.actionGlobalCatalogSubGroupListFragment(groupId, hasLucky,
      externalSubgroupIdList, externalOfferId, isStoreVision, inclusionTypeCode, opportunity,
      productList, backToSpecial, changeToSubGroup, specialIndustryCode)
  }
}
