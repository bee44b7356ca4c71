/*
 * Builds the NavDirections objects for the global actions of a main-menu navigation graph, each
 * pairing an action resource id with a Bundle of named arguments. Callers can reach them only
 * through the companion factory functions, because the outer constructor is private and each
 * holder that carries arguments is a private data class. When navigation reads a holder, it copies
 * each field into a fresh Bundle under a fixed string key. For object types it picks Parcelable or
 * Serializable storage by checking the class at run time. The shopping cart and for-you actions
 * carry no arguments and use ActionOnlyNavDirections.
 */
package com.weltalix.prinomex

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.Opportunity
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.model.SpecialPersistence
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import java.io.Serializable

/**
 * Has no instances, so the companion functions are the only entry point.
 */
class MainMenuNavigationDirections private constructor() {
  /**
   * Arguments for the catalog product list. The data class derives equals and hashCode from all
   * fields, but it compares the productList array by reference. Two instances holding equal
   * products in different arrays are therefore not equal.
   */
  private data class ActionGlobalCatalogProductListFragment(
    public val productList: Array<Product>?,
    public val subGroupId: String?,
    public val hasLucky: Boolean = false,
    public val sectionName: String?,
    public val externalOfferId: String? = null,
    public val fromRedirect: Boolean = false,
    public val subgroupDescription: String? = null,
    public val keepState: Boolean = true,
    public val groupId: String? = null,
    public val isStoreVision: Boolean = false,
    public val inclusionTypeCode: Int = 0,
    public val opportunity: Opportunity? = null,
    public val hasSpecial: Boolean = false,
    public val backToSpecial: SpecialPersistence? = null,
    public val specialIndustryCode: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_catalogProductListFragment

    /**
     * Builds a new Bundle on each call. A null string or a null productList is stored as a null
     * value under its key rather than left out, so a reader finds the key present with no value.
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
      // Opportunity's class decides the storage at run time, and Parcelable wins when both
      // interfaces apply. There is no else branch, so with neither interface the key is silently
      // left out of the Bundle, unlike the required arguments of the offer actions.
      if (Parcelable::class.java.isAssignableFrom(Opportunity::class.java)) {
        result.putParcelable("opportunity", this.opportunity as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(Opportunity::class.java)) {
        result.putSerializable("opportunity", this.opportunity as Serializable?)
      }
      result.putBoolean("hasSpecial", this.hasSpecial)
      // Follows the same runtime choice as opportunity, and a null backToSpecial is stored as a
      // null value in either branch.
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
   * Arguments for the automatic offer screen. Only offer is required, and fromRedirect and
   * inclusionTypeCode fall back to false and 0.
   */
  private data class ActionGlobalAutomaticOfferFragment(
    public val offer: Offer,
    public val fromRedirect: Boolean = false,
    public val inclusionTypeCode: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_automaticOfferFragment

    @Suppress("UNCHECKED_CAST")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // Offer is non-nullable, so a type that is neither Parcelable nor Serializable is treated as
      // an error rather than skipped. The exception is raised only when the arguments are read
      // during navigation, not when the directions object is built.
      if (Parcelable::class.java.isAssignableFrom(Offer::class.java)) {
        result.putParcelable("offer", this.offer as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Offer::class.java)) {
        result.putSerializable("offer", this.offer as Serializable)
      } else {
        throw UnsupportedOperationException(Offer::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putBoolean("fromRedirect", this.fromRedirect)
      result.putInt("inclusionTypeCode", this.inclusionTypeCode)
      return result
    }
  }

  /**
   * Uses the same arguments, keys and storage rules as the automatic offer action, but is bound to
   * the manual offer action id.
   */
  private data class ActionGlobalOfferManualFragment(
    public val offer: Offer,
    public val fromRedirect: Boolean = false,
    public val inclusionTypeCode: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_offerManualFragment

    @Suppress("UNCHECKED_CAST")
    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(Offer::class.java)) {
        result.putParcelable("offer", this.offer as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Offer::class.java)) {
        result.putSerializable("offer", this.offer as Serializable)
      } else {
        throw UnsupportedOperationException(Offer::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putBoolean("fromRedirect", this.fromRedirect)
      result.putInt("inclusionTypeCode", this.inclusionTypeCode)
      return result
    }
  }

  /**
   * Carries a whole list of offers to the redirect offer screen. The array goes to
   * putParcelableArray, so its element type must be Parcelable for this to compile, and an empty
   * array is stored as is.
   */
  private data class ActionGlobalRedirectOfferFragment(
    public val offerList: Array<Offer>,
    public val inclusionTypeCode: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_redirectOfferFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putParcelableArray("offerList", this.offerList)
      result.putInt("inclusionTypeCode", this.inclusionTypeCode)
      return result
    }
  }

  /**
   * Arguments for the bonus products dialog, where both values are required. contextFragment is a
   * string from the caller that is passed through unchanged.
   */
  private data class ActionGlobalBonusProductsOffersDialog(
    public val productPresentation: ProductPresentation,
    public val contextFragment: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_bonusProductsOffersDialog

    override fun getArguments(): Bundle {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(ProductPresentation::class.java)) {
        result.putParcelable("productPresentation", this.productPresentation as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ProductPresentation::class.java)) {
        result.putSerializable("productPresentation", this.productPresentation as Serializable)
      } else {
        // The message names the class that has neither interface. Because productPresentation is
        // non-nullable, leaving the key out is not an option here.
        throw UnsupportedOperationException(ProductPresentation::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("contextFragment", this.contextFragment)
      return result
    }
  }

  /**
   * Arguments for the catalog subgroup list, where only groupId is required. It shares the
   * opportunity, productList and backToSpecial keys and storage rules with the product list
   * action. Both of its array fields are compared by reference in the derived equals.
   */
  private data class ActionGlobalCatalogSubGroupListFragment(
    public val groupId: String,
    public val hasLucky: Boolean = false,
    public val externalSubgroupIdList: Array<String>? = null,
    public val externalOfferId: String? = null,
    public val isStoreVision: Boolean = false,
    public val inclusionTypeCode: Int = 0,
    public val opportunity: Opportunity? = null,
    public val productList: Array<Product>? = null,
    public val backToSpecial: SpecialPersistence? = null,
    public val changeToSubGroup: String? = null,
    public val specialIndustryCode: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_global_catalogSubGroupListFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("groupId", this.groupId)
      result.putBoolean("hasLucky", this.hasLucky)
      // A null list is stored as a null string array, so readers must handle a key that is present
      // with a null value.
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
   * Each factory returns the NavDirections interface, which keeps the concrete holder classes
   * private.
   */
  public companion object {
    /**
     * sectionName has no default yet comes after the defaulted hasLucky, so callers who skip
     * defaults must use named arguments. For example,
     * actionGlobalCatalogProductListFragment(products, "s1", sectionName = "n") leaves hasLucky
     * false and keepState true, and keepState is the only Boolean here that defaults to true.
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
    ): NavDirections = ActionGlobalCatalogProductListFragment(productList, subGroupId, hasLucky,
        sectionName, externalOfferId, fromRedirect, subgroupDescription, keepState, groupId,
        isStoreVision, inclusionTypeCode, opportunity, hasSpecial, backToSpecial, specialIndustryCode)

    /**
     * Only offer must be given. The defaults repeat those of the holder class, so changing one
     * without the other makes them disagree.
     */
    public fun actionGlobalAutomaticOfferFragment(
      offer: Offer,
      fromRedirect: Boolean = false,
      inclusionTypeCode: Int = 0
    ): NavDirections = ActionGlobalAutomaticOfferFragment(offer, fromRedirect, inclusionTypeCode)

    public fun actionGlobalOfferManualFragment(
      offer: Offer,
      fromRedirect: Boolean = false,
      inclusionTypeCode: Int = 0
    ): NavDirections = ActionGlobalOfferManualFragment(offer, fromRedirect, inclusionTypeCode)

    public fun actionGlobalRedirectOfferFragment(offerList: Array<Offer>, inclusionTypeCode: Int =
        0): NavDirections = ActionGlobalRedirectOfferFragment(offerList, inclusionTypeCode)

    /**
     * Neither this action nor the for-you action below needs arguments, so ActionOnlyNavDirections
     * supplies an empty argument Bundle.
     */
    public fun actionGlobalShoppingCartFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_shoppingCartFragment)

    public fun actionGlobalForYouFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_forYouFragment)

    public fun actionGlobalBonusProductsOffersDialog(productPresentation: ProductPresentation,
        contextFragment: String): NavDirections =
        ActionGlobalBonusProductsOffersDialog(productPresentation, contextFragment)

    /**
     * The holder receives these arguments by position, so its constructor and this list must keep
     * the same order. Reordering only one would silently swap values of the same type, such as the
     * String arguments.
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
    ): NavDirections = ActionGlobalCatalogSubGroupListFragment(groupId, hasLucky,
        externalSubgroupIdList, externalOfferId, isStoreVision, inclusionTypeCode, opportunity,
        productList, backToSpecial, changeToSubGroup, specialIndustryCode)
  }
}
