/*
 * Builds Jetpack Navigation NavDirections for the moves that leave the offer-list screen, each
 * pairing an action id from R.id with a Bundle of arguments. Callers go through the companion
 * factory functions. Actions that carry data wrap their values in a private data class, which
 * copies them into a new Bundle under fixed string keys each time getArguments runs. Actions with
 * no data use ActionOnlyNavDirections, and the global actions are handed to
 * MainMenuNavigationDirections, which builds their bundles. The private constructor means the
 * outer class cannot be created from outside.
 */
package com.weltalix.prinomex.framework.presentation.offerListFragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.weltalix.prinomex.MainMenuNavigationDirections
import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.Product
import java.io.Serializable

class OfferListFragmentDirections private constructor() {
  /**
   * Holds the arguments for the catalog group list action. The key strings in getArguments must
   * match the argument names the destination reads back, so renaming a property here does not
   * rename its key.
   */
  private data class ActionOfferListFragmentToCatalogGroupListFragment(
    val groupIdList: Array<String>? = null,
    val externalOfferId: String? = null,
    val inclusionTypeCode: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_offerListFragment_to_catalogGroupListFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // A null groupIdList is still stored, as a null value under its key. The key is present
      // either way, so the destination sees null rather than a missing entry.
      result.putStringArray("groupIdList", this.groupIdList)
      result.putString("externalOfferId", this.externalOfferId)
      result.putInt("inclusionTypeCode", this.inclusionTypeCode)
      return result
    }
  }

  private data class ActionOfferListFragmentToAutomaticOfferFragment(
    val offer: Offer,
    val fromRedirect: Boolean = false,
    val inclusionTypeCode: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_offerListFragment_to_automaticOfferFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The test checks the Offer class, not this instance, so every call takes the same branch.
      // Parcelable is checked first, so if Offer implemented both interfaces it would be
      // parcelled. If it implemented neither, the failure would only show when getArguments is
      // called during navigation, not when the directions object is built.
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
   * Uses the same three keys as the automatic offer action and differs only in its action id. A
   * caller can switch between the two destinations without changing how the arguments are packed.
   */
  private data class ActionOfferListFragmentToOfferManualFragment(
    val offer: Offer,
    val fromRedirect: Boolean = false,
    val inclusionTypeCode: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_offerListFragment_to_offerManualFragment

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
   * productList, subGroupId and sectionName have no defaults, so callers must pass them even when
   * the value is null. keepState is the only boolean here that defaults to true.
   */
  private data class ActionOfferListFragmentToCatalogProductListFragment(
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
    override fun getActionId(): Int = R.id.action_offerListFragment_to_catalogProductListFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Bundle.putParcelableArray accepts this array, so Product must be a Parcelable subtype. A
      // null productList is stored as a null value under its key.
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

  /**
   * groupId is the only non-null, required argument. The external subgroup ids and the offer id
   * may be left out.
   */
  private data class ActionOfferListFragmentToCatalogSubGroupListFragment(
    val groupId: String,
    val hasLucky: Boolean = false,
    val externalSubgroupIdList: Array<String>? = null,
    val externalOfferId: String? = null,
    val isStoreVision: Boolean = false,
    val inclusionTypeCode: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_offerListFragment_to_catalogSubGroupListFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("groupId", this.groupId)
      result.putBoolean("hasLucky", this.hasLucky)
      result.putStringArray("externalSubgroupIdList", this.externalSubgroupIdList)
      result.putString("externalOfferId", this.externalOfferId)
      result.putBoolean("isStoreVision", this.isStoreVision)
      result.putInt("inclusionTypeCode", this.inclusionTypeCode)
      return result
    }
  }

  /**
   * Each factory's defaults match its data class's defaults, so an omitted argument reaches the
   * Bundle with the same value either way. Every call returns a new object.
   */
  companion object {
    /**
     * Argument-free actions return ActionOnlyNavDirections, whose arguments Bundle is empty.
     */
    fun actionSalesFragmentToUserDataFragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_salesFragment_to_userDataFragment2)

    fun actionSalesFragmentToBIGraphicsWebViewFragment32(): NavDirections =
        ActionOnlyNavDirections(R.id.action_salesFragment_to_BIGraphicsWebViewFragment32)

    fun actionSalesFragmentToShoppingCartFragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_salesFragment_to_shoppingCartFragment2)

    fun actionOfferListFragmentToCatalogGroupListFragment(
      groupIdList: Array<String>? = null,
      externalOfferId: String? = null,
      inclusionTypeCode: Int = 0
    ): NavDirections = ActionOfferListFragmentToCatalogGroupListFragment(groupIdList, externalOfferId, inclusionTypeCode)

    fun actionOfferListFragmentToAutomaticOfferFragment(
      offer: Offer,
      fromRedirect: Boolean = false,
      inclusionTypeCode: Int = 0
    ): NavDirections = ActionOfferListFragmentToAutomaticOfferFragment(offer, fromRedirect, inclusionTypeCode)

    fun actionOfferListFragmentToOfferManualFragment(
      offer: Offer,
      fromRedirect: Boolean = false,
      inclusionTypeCode: Int = 0
    ): NavDirections = ActionOfferListFragmentToOfferManualFragment(offer, fromRedirect, inclusionTypeCode)

    fun actionOfferListFragmentToForYouFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_offerListFragment_to_forYouFragment)

    /**
     * Because sectionName has no default and follows hasLucky, which does, a caller who skips
     * hasLucky must name sectionName. For example, (products, "12", sectionName = "Promo") yields
     * hasLucky false, keepState true, fromRedirect false and inclusionTypeCode 0.
     */
    fun actionOfferListFragmentToCatalogProductListFragment(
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
    ): NavDirections = ActionOfferListFragmentToCatalogProductListFragment(productList, subGroupId,
        hasLucky, sectionName, externalOfferId, fromRedirect, subgroupDescription, keepState,
        groupId, isStoreVision, inclusionTypeCode)

    /**
     * Builds the subgroup list action. Only groupId has to be supplied.
     */
    fun actionOfferListFragmentToCatalogSubGroupListFragment(
      groupId: String,
      hasLucky: Boolean = false,
      externalSubgroupIdList: Array<String>? = null,
      externalOfferId: String? = null,
      isStoreVision: Boolean = false,
      inclusionTypeCode: Int = 0
    ): NavDirections = ActionOfferListFragmentToCatalogSubGroupListFragment(groupId, hasLucky,
        externalSubgroupIdList, externalOfferId, isStoreVision, inclusionTypeCode)

    /**
     * Forwards every argument unchanged and in the same order to the main menu graph's global
     * action. The defaults here have to stay in step with that function's own parameters.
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
    ): NavDirections = MainMenuNavigationDirections.actionGlobalCatalogProductListFragment(productList,
        subGroupId, hasLucky, sectionName, externalOfferId, fromRedirect, subgroupDescription,
        keepState, groupId, isStoreVision, inclusionTypeCode)

    /**
     * Passes the offer on unchanged to the global automatic offer action, so its packing follows
     * the rules in MainMenuNavigationDirections rather than the data classes above.
     */
    fun actionGlobalAutomaticOfferFragment(
      offer: Offer,
      fromRedirect: Boolean = false,
      inclusionTypeCode: Int = 0
    ): NavDirections = MainMenuNavigationDirections.actionGlobalAutomaticOfferFragment(offer,
        fromRedirect, inclusionTypeCode)

    /**
     * Mirrors actionGlobalAutomaticOfferFragment with the same parameters, but targets the global
     * manual offer action.
     */
    fun actionGlobalOfferManualFragment(
      offer: Offer,
      fromRedirect: Boolean = false,
      inclusionTypeCode: Int = 0
    ): NavDirections = MainMenuNavigationDirections.actionGlobalOfferManualFragment(offer,
        fromRedirect, inclusionTypeCode)

    /**
     * offerList is a required non-null array, and inclusionTypeCode defaults to 0 as it does in
     * every other action here.
     */
    fun actionGlobalRedirectOfferFragment(offerList: Array<Offer>, inclusionTypeCode: Int = 0):
        NavDirections = MainMenuNavigationDirections.actionGlobalRedirectOfferFragment(offerList,
        inclusionTypeCode)

    /**
     * Carries no arguments and simply returns the main menu graph's global shopping cart action.
     */
    fun actionGlobalShoppingCartFragment(): NavDirections =
        MainMenuNavigationDirections.actionGlobalShoppingCartFragment()
  }
}
