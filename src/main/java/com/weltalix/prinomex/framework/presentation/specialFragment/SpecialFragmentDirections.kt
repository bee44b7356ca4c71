/*
 * Builds the androidx Navigation NavDirections that take the special screen to catalog lists, an
 * opportunity brands modal and several global destinations. Each private data class pairs one
 * fixed action id from R.id with a Bundle built from its own fields. The companion's factory
 * functions are how callers get these objects, and they return them only as the NavDirections
 * interface. The global actions are not built here but forwarded to MainMenuNavigationDirections.
 * The destination reads its arguments back by the same key strings used in each getArguments, so a
 * renamed key breaks that lookup.
 */
package com.weltalix.prinomex.framework.presentation.specialFragment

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
 * The private constructor means the class itself is never instantiated; all use goes through the
 * companion object.
 */
class SpecialFragmentDirections private constructor() {
  /**
   * Because this is a data class holding Array fields, the generated equals and hashCode compare
   * the arrays by reference, so two directions built from equal but separate arrays are not equal.
   */
  private data class ActionSpecialFragmentToCatalogGroupListFragment(
    val groupIdList: Array<String>? = null,
    val externalOfferId: String? = null,
    val inclusionTypeCode: Int = 0,
    val opportunity: Opportunity? = null,
    val productList: Array<Product>? = null,
    val changeToGroup: String? = null,
    val backToSpecial: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_specialFragment_to_catalogGroupListFragment

    /**
     * A fresh Bundle is built on every call. Null fields are still stored under their key as null
     * entries, so the destination sees the key as present.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putStringArray("groupIdList", this.groupIdList)
      result.putString("externalOfferId", this.externalOfferId)
      result.putInt("inclusionTypeCode", this.inclusionTypeCode)
      // The type check runs at runtime and picks the first matching branch, so a type that is both
      // Parcelable and Serializable goes in as a Parcelable. If Opportunity were neither, no
      // "opportunity" key would be written at all. Casting a null field to Parcelable? or
      // Serializable? gives null and does not throw.
      if (Parcelable::class.java.isAssignableFrom(Opportunity::class.java)) {
        result.putParcelable("opportunity", this.opportunity as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Opportunity::class.java)) {
        result.putSerializable("opportunity", this.opportunity as Serializable?)
      }
      // putParcelableArray takes an array of Parcelable, so passing Array<Product> here only
      // compiles while Product implements Parcelable.
      result.putParcelableArray("productList", this.productList)
      result.putString("changeToGroup", this.changeToGroup)
      // Under this action "backToSpecial" carries a Boolean, while the sub-group action below
      // stores a SpecialPersistence under the same key name.
      result.putBoolean("backToSpecial", this.backToSpecial)
      return result
    }
  }

  /**
   * groupId is the only parameter without a default and is non-null, so every sub-group navigation
   * must name a group.
   */
  private data class ActionSpecialFragmentToCatalogSubGroupListFragment(
    val groupId: String,
    val hasLucky: Boolean = false,
    val externalSubgroupIdList: Array<String>? = null,
    val externalOfferId: String? = null,
    val isStoreVision: Boolean = false,
    val inclusionTypeCode: Int = 0,
    val opportunity: Opportunity? = null,
    val productList: Array<Product>? = null,
    val backToSpecial: SpecialPersistence? = null,
    val changeToSubGroup: String? = null,
    val specialIndustryCode: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_specialFragment_to_catalogSubGroupListFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("groupId", this.groupId)
      result.putBoolean("hasLucky", this.hasLucky)
      result.putStringArray("externalSubgroupIdList", this.externalSubgroupIdList)
      result.putString("externalOfferId", this.externalOfferId)
      result.putBoolean("isStoreVision", this.isStoreVision)
      result.putInt("inclusionTypeCode", this.inclusionTypeCode)
      if (Parcelable::class.java.isAssignableFrom(Opportunity::class.java)) {
        result.putParcelable("opportunity", this.opportunity as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Opportunity::class.java)) {
        result.putSerializable("opportunity", this.opportunity as Serializable?)
      }
      result.putParcelableArray("productList", this.productList)
      // SpecialPersistence goes through the same Parcelable-first check as Opportunity, and it is
      // written under "backToSpecial".
      if (Parcelable::class.java.isAssignableFrom(SpecialPersistence::class.java)) {
        result.putParcelable("backToSpecial", this.backToSpecial as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(SpecialPersistence::class.java)) {
        result.putSerializable("backToSpecial", this.backToSpecial as Serializable?)
      }
      result.putString("changeToSubGroup", this.changeToSubGroup)
      result.putString("specialIndustryCode", this.specialIndustryCode)
      return result
    }
  }

  /**
   * The arguments and keys match ActionSpecialFragmentToCatalogGroupListFragment field for field;
   * only the action id differs.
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
    /**
     * This id names an action that starts from the opportunity dialog, so it is expected to
     * resolve only while that dialog is the current destination.
     */
    override fun getActionId(): Int =
        R.id.action_opportunity_dialog_to_catalogGroupListFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putStringArray("groupIdList", this.groupIdList)
      result.putString("externalOfferId", this.externalOfferId)
      result.putInt("inclusionTypeCode", this.inclusionTypeCode)
      if (Parcelable::class.java.isAssignableFrom(Opportunity::class.java)) {
        result.putParcelable("opportunity", this.opportunity as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Opportunity::class.java)) {
        result.putSerializable("opportunity", this.opportunity as Serializable?)
      }
      result.putParcelableArray("productList", this.productList)
      result.putString("changeToGroup", this.changeToGroup)
      result.putBoolean("backToSpecial", this.backToSpecial)
      return result
    }
  }

  /**
   * opportunityList has no default, so callers must pass it explicitly even though it may be null.
   */
  private data class ActionSpecialFragmentToOpportunityBrandsModal(
    val opportunityList: Array<Opportunity>?,
    val opportunitySynergy: Opportunity? = null,
    val fromSpecialFragment: Boolean = false,
    val showBrands: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_specialFragment_to_opportunityBrandsModal

    override fun getArguments(): Bundle {
      val result = Bundle()
      // As with productList, this call compiles only while Opportunity implements Parcelable.
      result.putParcelableArray("opportunityList", this.opportunityList)
      if (Parcelable::class.java.isAssignableFrom(Opportunity::class.java)) {
        result.putParcelable("opportunitySynergy", this.opportunitySynergy as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Opportunity::class.java)) {
        result.putSerializable("opportunitySynergy", this.opportunitySynergy as Serializable?)
      }
      result.putBoolean("fromSpecialFragment", this.fromSpecialFragment)
      result.putBoolean("showBrands", this.showBrands)
      return result
    }
  }

  companion object {
    /**
     * The defaults repeat those of the data class, so omitting an argument here gives the same
     * Bundle value as omitting it in the constructor. For example, a call with no arguments stores
     * inclusionTypeCode 0 and backToSpecial false.
     */
    fun actionSpecialFragmentToCatalogGroupListFragment(
      groupIdList: Array<String>? = null,
      externalOfferId: String? = null,
      inclusionTypeCode: Int = 0,
      opportunity: Opportunity? = null,
      productList: Array<Product>? = null,
      changeToGroup: String? = null,
      backToSpecial: Boolean = false
    ): NavDirections =
        ActionSpecialFragmentToCatalogGroupListFragment(groupIdList, externalOfferId,
        inclusionTypeCode, opportunity, productList, changeToGroup, backToSpecial)

    /**
     * The parameters are passed to the constructor positionally, so reordering them in either
     * place without the other would silently swap same-typed values such as the String? arguments.
     */
    fun actionSpecialFragmentToCatalogSubGroupListFragment(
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
        ActionSpecialFragmentToCatalogSubGroupListFragment(groupId, hasLucky, externalSubgroupIdList,
        externalOfferId, isStoreVision, inclusionTypeCode, opportunity, productList, backToSpecial,
        changeToSubGroup, specialIndustryCode)

    /**
     * The result is exposed only as NavDirections, so callers cannot tell it from the
     * special-fragment group action except by its action id.
     */
    fun actionOpportunityDialogToCatalogGroupListFragment(
      groupIdList: Array<String>? = null,
      externalOfferId: String? = null,
      inclusionTypeCode: Int = 0,
      opportunity: Opportunity? = null,
      productList: Array<Product>? = null,
      changeToGroup: String? = null,
      backToSpecial: Boolean = false
    ): NavDirections =
        ActionOpportunityDialogToCatalogGroupListFragment(groupIdList, externalOfferId,
        inclusionTypeCode, opportunity, productList, changeToGroup, backToSpecial)

    /**
     * The result carries four keys; opportunitySynergy, fromSpecialFragment and showBrands fall
     * back to null, false and false when omitted.
     */
    fun actionSpecialFragmentToOpportunityBrandsModal(
      opportunityList: Array<Opportunity>?,
      opportunitySynergy: Opportunity? = null,
      fromSpecialFragment: Boolean = false,
      showBrands: Boolean = false
    ): NavDirections = ActionSpecialFragmentToOpportunityBrandsModal(opportunityList,
        opportunitySynergy, fromSpecialFragment, showBrands)

    /**
     * The global actions from here down add no logic and return whatever
     * MainMenuNavigationDirections builds, including its action id and Bundle.
     */
    fun actionGlobalForYouFragment(): NavDirections =
        MainMenuNavigationDirections.actionGlobalForYouFragment()

    /**
     * subGroupId and sectionName are nullable but have no default, so they must be given on every
     * call. keepState is the only Boolean here that defaults to true.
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
        MainMenuNavigationDirections.actionGlobalCatalogProductListFragment(productList,
        subGroupId, hasLucky, sectionName, externalOfferId, fromRedirect, subgroupDescription,
        keepState, groupId, isStoreVision, inclusionTypeCode, opportunity, hasSpecial, backToSpecial,
        specialIndustryCode)

    /**
     * offer is required and non-null, while fromRedirect and inclusionTypeCode default to false
     * and 0.
     */
    fun actionGlobalAutomaticOfferFragment(
      offer: Offer,
      fromRedirect: Boolean = false,
      inclusionTypeCode: Int = 0
    ): NavDirections =
        MainMenuNavigationDirections.actionGlobalAutomaticOfferFragment(offer, fromRedirect,
        inclusionTypeCode)

    /**
     * This takes the same parameters as the automatic offer action but is forwarded to a different
     * global action.
     */
    fun actionGlobalOfferManualFragment(
      offer: Offer,
      fromRedirect: Boolean = false,
      inclusionTypeCode: Int = 0
    ): NavDirections =
        MainMenuNavigationDirections.actionGlobalOfferManualFragment(offer, fromRedirect,
        inclusionTypeCode)

    /**
     * offerList is a required non-null array, and only inclusionTypeCode has a default.
     */
    fun actionGlobalRedirectOfferFragment(offerList: Array<Offer>, inclusionTypeCode: Int = 0):
        NavDirections =
        MainMenuNavigationDirections.actionGlobalRedirectOfferFragment(offerList, inclusionTypeCode)

    fun actionGlobalShoppingCartFragment(): NavDirections =
        MainMenuNavigationDirections.actionGlobalShoppingCartFragment()

    /**
     * Both arguments are required and non-null and are passed through unchanged.
     */
    fun actionGlobalBonusProductsOffersDialog(productPresentation: ProductPresentation,
        contextFragment: String): NavDirections =
        MainMenuNavigationDirections.actionGlobalBonusProductsOffersDialog(productPresentation,
        contextFragment)

    /**
     * This takes the same parameters and defaults as
     * actionSpecialFragmentToCatalogSubGroupListFragment, but it resolves through the global
     * action. That lets it be used without the special fragment being the current destination.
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
        MainMenuNavigationDirections.actionGlobalCatalogSubGroupListFragment(groupId, hasLucky,
        externalSubgroupIdList, externalOfferId, isStoreVision, inclusionTypeCode, opportunity,
        productList, backToSpecial, changeToSubGroup, specialIndustryCode)
  }
}
