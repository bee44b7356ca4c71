/*
 * Gives the reports graph the same global navigation actions as the main-menu graph. Each factory
 * forwards its arguments, in the same order, to MainMenuNavigationDirections and returns the
 * NavDirections built there. The default values are written out again here and passed explicitly.
 * A default changed in MainMenuNavigationDirections therefore does not reach callers of this
 * object unless it is edited here too.
 */
package com.weltalix.prinomex

import androidx.navigation.NavDirections
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.Opportunity
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.model.SpecialPersistence
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation

/**
 * The reports graph is nested in the main-menu graph and inherits its global actions, so each
 * factory here passes through to MainMenuNavigationDirections.
 */
class ReportsNestedGraphDirections private constructor() {
  /**
   * The private constructor leaves only these stateless companion factories.
   */
  companion object {
    /**
     * Takes no arguments, so it simply returns the main-menu action.
     */
    fun actionGlobalForYouFragment(): NavDirections =
        MainMenuNavigationDirections.actionGlobalForYouFragment()

    /**
     * productList, subGroupId and sectionName have no defaults and must always be passed, even as
     * null. The other twelve take the values written here, for example keepState true and
     * inclusionTypeCode 0. All fifteen are forwarded positionally.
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
    ): NavDirections = MainMenuNavigationDirections.actionGlobalCatalogProductListFragment(productList,
        subGroupId, hasLucky, sectionName, externalOfferId, fromRedirect, subgroupDescription,
        keepState, groupId, isStoreVision, inclusionTypeCode, opportunity, hasSpecial, backToSpecial,
        specialIndustryCode)

    /**
     * The automatic and manual offer actions take the same three arguments, and only offer is
     * required.
     */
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
     * offerList is required and non-null, and an empty array is passed on unchanged.
     */
    fun actionGlobalRedirectOfferFragment(offerList: Array<Offer>, inclusionTypeCode: Int = 0):
        NavDirections = MainMenuNavigationDirections.actionGlobalRedirectOfferFragment(offerList,
        inclusionTypeCode)

    fun actionGlobalShoppingCartFragment(): NavDirections =
        MainMenuNavigationDirections.actionGlobalShoppingCartFragment()

    /**
     * Both arguments are required here and have no defaults.
     */
    fun actionGlobalBonusProductsOffersDialog(productPresentation: ProductPresentation,
        contextFragment: String): NavDirections =
        MainMenuNavigationDirections.actionGlobalBonusProductsOffersDialog(productPresentation,
        contextFragment)

    /**
     * Only groupId is required. Every other argument, productList included, defaults to null,
     * false or 0.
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
    ): NavDirections = MainMenuNavigationDirections.actionGlobalCatalogSubGroupListFragment(groupId,
        hasLucky, externalSubgroupIdList, externalOfferId, isStoreVision, inclusionTypeCode,
        opportunity, productList, backToSpecial, changeToSubGroup, specialIndustryCode)
  }
}
