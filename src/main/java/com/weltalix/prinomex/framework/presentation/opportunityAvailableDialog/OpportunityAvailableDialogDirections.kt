/*
 * Builds the navigation actions that lead away from the opportunity dialog. Each factory method
 * returns a new NavDirections, the type NavController.navigate accepts, which pairs an action id
 * with a Bundle of arguments. Two private data classes hold the arguments for the dialog's own
 * actions to the catalog product list and the catalog group list. They fill the Bundle only when
 * getArguments is called. The other methods pass their parameters unchanged to
 * MainMenuNavigationDirections for global actions, and no state is kept between calls.
 */
package com.weltalix.prinomex.framework.presentation.opportunityAvailableDialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.weltalix.prinomex.MainMenuNavigationDirections
import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.Opportunity
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.model.SpecialPersistence
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import java.io.Serializable

/**
 * The private constructor keeps this class from being created, so it is used only through its
 * companion methods.
 */
class OpportunityAvailableDialogDirections private constructor() {
  /**
   * Holds the fifteen arguments for the move to the product list. Its defaults are the same as the
   * factory's, so an argument the caller leaves out is stored as that default.
   */
  private data class ActionOpportunityDialogToCatalogProductListFragment(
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
    val inclusionTypeCode: Int = 0,
    val opportunity: Opportunity? = null,
    val hasSpecial: Boolean = false,
    val backToSpecial: SpecialPersistence? = null,
    val specialIndustryCode: String? = null
  ) : NavDirections {
    /**
     * This resource id must name an action that the navigation graph defines from the dialog, or
     * navigation fails at run time.
     */
    override fun getActionId(): Int = R.id.action_opportunityDialog_to_catalogProductListFragment

    /**
     * Silences the compiler's warning on the casts below, which it cannot prove will hold.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        // A new Bundle is built on each call, so a destination that changes it does not affect
        // later calls.
        val result = Bundle()
        // Each key string must match the argument name the destination reads. A null array is
        // stored under the key as null.
        result.putParcelableArray("productList", this.productList as Array<Parcelable>?)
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
        // The Opportunity class is checked by reflection at run time. If it is Parcelable, it is
        // stored as a Parcelable; if not, it is stored as a Serializable. If it is neither, no
        // "opportunity" key is written. A null opportunity still writes the key, with a null
        // value.
        if (Parcelable::class.java.isAssignableFrom(Opportunity::class.java)) {
          result.putParcelable("opportunity", this.opportunity as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Opportunity::class.java)) {
          result.putSerializable("opportunity", this.opportunity as Serializable?)
        }
        result.putBoolean("hasSpecial", this.hasSpecial)
        // Uses the same Parcelable-then-Serializable choice as for opportunity. Here
        // "backToSpecial" carries a SpecialPersistence object.
        if (Parcelable::class.java.isAssignableFrom(SpecialPersistence::class.java)) {
          result.putParcelable("backToSpecial", this.backToSpecial as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SpecialPersistence::class.java)) {
          result.putSerializable("backToSpecial", this.backToSpecial as Serializable?)
        }
        result.putString("specialIndustryCode", this.specialIndustryCode)
        return result
      }
  }

  /**
   * Every parameter has a default, so this action can be built with no arguments at all.
   */
  private data class ActionOpportunityDialogToCatalogGroupListFragment(
    val groupIdList: Array<String>? = null,
    val externalOfferId: String? = null,
    val inclusionTypeCode: Int = 0,
    val opportunity: Opportunity? = null,
    val productList: Array<Product>? = null,
    val changeToGroup: String? = null,
    val backToSpecial: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_opportunity_dialog_to_catalogGroupListFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // A null list is stored as null under the key rather than left out.
        result.putStringArray("groupIdList", this.groupIdList)
        result.putString("externalOfferId", this.externalOfferId)
        result.putInt("inclusionTypeCode", this.inclusionTypeCode)
        if (Parcelable::class.java.isAssignableFrom(Opportunity::class.java)) {
          result.putParcelable("opportunity", this.opportunity as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Opportunity::class.java)) {
          result.putSerializable("opportunity", this.opportunity as Serializable?)
        }
        result.putParcelableArray("productList", this.productList as Array<Parcelable>?)
        result.putString("changeToGroup", this.changeToGroup)
        // In this action "backToSpecial" is a Boolean flag, while the product-list action puts a
        // SpecialPersistence under the same key. Each destination must read the key with the type
        // its own action writes.
        result.putBoolean("backToSpecial", this.backToSpecial)
        return result
      }
  }

  /**
   * Callers reach these methods through the class name, since the class cannot be created.
   */
  companion object {
    /**
     * The arguments are passed by position, so their order here must match the data class
     * constructor. Swapping two String parameters would still compile but would put values under
     * the wrong keys.
     */
    fun actionOpportunityDialogToCatalogProductListFragment(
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
    ): NavDirections = ActionOpportunityDialogToCatalogProductListFragment(
      productList, subGroupId, hasLucky, sectionName, externalOfferId, fromRedirect,
          subgroupDescription, keepState, groupId, isStoreVision, inclusionTypeCode, opportunity,
          hasSpecial, backToSpecial, specialIndustryCode)

    /**
     * All arguments are optional and are passed by position in constructor order.
     */
    fun actionOpportunityDialogToCatalogGroupListFragment(
      groupIdList: Array<String>? = null,
      externalOfferId: String? = null,
      inclusionTypeCode: Int = 0,
      opportunity: Opportunity? = null,
      productList: Array<Product>? = null,
      changeToGroup: String? = null,
      backToSpecial: Boolean = false
    ): NavDirections = ActionOpportunityDialogToCatalogGroupListFragment(groupIdList, externalOfferId,
        inclusionTypeCode, opportunity, productList, changeToGroup, backToSpecial)

    /**
     * Returns exactly what MainMenuNavigationDirections returns, so code in the dialog can use one
     * directions class for both local and global moves.
     */
    fun actionGlobalForYouFragment(): NavDirections =
        MainMenuNavigationDirections.actionGlobalForYouFragment()

    /**
     * Takes the same parameters as the local product-list action, but leads through the global
     * action id from MainMenuNavigationDirections instead of the dialog's own action.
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
     * The offer cannot be null here. The flag and inclusion code fall back to false and 0.
     */
    fun actionGlobalAutomaticOfferFragment(
      offer: Offer,
      fromRedirect: Boolean = false,
      inclusionTypeCode: Int = 0
    ): NavDirections = MainMenuNavigationDirections.actionGlobalAutomaticOfferFragment(offer,
        fromRedirect, inclusionTypeCode)

    /**
     * Takes the same parameters as the automatic-offer action but leads to the manual offer
     * destination.
     */
    fun actionGlobalOfferManualFragment(
      offer: Offer,
      fromRedirect: Boolean = false,
      inclusionTypeCode: Int = 0
    ): NavDirections = MainMenuNavigationDirections.actionGlobalOfferManualFragment(offer, fromRedirect,
        inclusionTypeCode)

    /**
     * The offer list cannot be null, though it may be empty.
     */
    fun actionGlobalRedirectOfferFragment(offerList: Array<Offer>, inclusionTypeCode: Int =
        0): NavDirections = MainMenuNavigationDirections.actionGlobalRedirectOfferFragment(offerList,
        inclusionTypeCode)

    fun actionGlobalShoppingCartFragment(): NavDirections =
        MainMenuNavigationDirections.actionGlobalShoppingCartFragment()

    /**
     * Both the presentation and the context string are required; neither has a default.
     */
    fun actionGlobalBonusProductsOffersDialog(productPresentation: ProductPresentation,
        contextFragment: String): NavDirections =
        MainMenuNavigationDirections.actionGlobalBonusProductsOffersDialog(productPresentation,
        contextFragment)

    /**
     * Here groupId cannot be null, while it is nullable in the product-list and group-list
     * actions.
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
