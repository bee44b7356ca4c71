/*
 * Builds the navigation actions that lead away from the manual offer screen, each pairing an
 * action id with a Bundle of arguments. Callers use only the companion object's factory functions.
 * Local actions wrap their arguments in a private immutable NavDirections data class, while global
 * actions are forwarded to MainMenuNavigationDirections. The navigation component then calls
 * getActionId and getArguments on the returned object. No state is shared, and a new Bundle is
 * built on each getArguments call.
 */
package com.weltalix.prinomex.framework.presentation.offerManualFragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.weltalix.prinomex.MainMenuNavigationDirections
import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.Product
import java.io.Serializable

/**
 * The private constructor means no instance is ever created, so every entry point is in the
 * companion object.
 */
class OfferManualFragmentDirections private constructor() {
  /**
   * Because data class equality calls Array.equals, two instances are equal only when they hold
   * the same productList array reference, not merely arrays with equal contents.
   */
  private data class ActionOfferManualFragmentToCatalogProductListFragment(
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
    override fun getActionId(): Int = R.id.action_offerManualFragment_to_catalogProductListFragment

    /**
     * Every key is written on each call, even when its value is null or a default, so the
     * receiving side always finds all eleven keys present.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      // This compiles only because Product is Parcelable, since putParcelableArray takes an array
      // of Parcelable. A null productList is stored as a null value under the key.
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

  private data class ActionOfferManualFragmentToAutomaticOfferFragment(
    val offer: Offer,
    val fromRedirect: Boolean = false,
    val inclusionTypeCode: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_offerManualFragment_to_automaticOfferFragment

    /**
     * The Offer type is checked by reflection when the arguments are built, not when the action is
     * created. A type that fails the check throws only at navigation time.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      // Parcelable is tested first, so a type implementing both interfaces is stored with
      // putParcelable. If Offer implements neither, the UnsupportedOperationException below is
      // thrown.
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
   * This action points back to the same screen, so it opens a fresh instance of it with a
   * different offer and arguments. Its Bundle layout is the same as the automatic offer action.
   */
  private data class ActionOfferManualFragmentSelf(
    val offer: Offer,
    val fromRedirect: Boolean = false,
    val inclusionTypeCode: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_offerManualFragment_self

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
   * The arguments and keys are the same as in the first catalog action, and only the action id
   * differs. A change to one argument list should therefore be copied here too.
   */
  private data class ActionOfferManualFragmentToCatalogProductListFragment2(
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
    override fun getActionId(): Int = R.id.action_offerManualFragment_to_catalogProductListFragment2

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
      return result
    }
  }

  /**
   * Each factory returns the NavDirections interface, which keeps the private data classes hidden
   * from callers.
   */
  public companion object {
    /**
     * sectionName has no default even though it follows defaulted parameters, so callers must pass
     * it, either as a named argument or by giving every earlier argument in order.
     */
    public fun actionOfferManualFragmentToCatalogProductListFragment(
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
    ): NavDirections =
        ActionOfferManualFragmentToCatalogProductListFragment(productList, subGroupId, hasLucky,
            sectionName, externalOfferId, fromRedirect, subgroupDescription, keepState, groupId,
            isStoreVision, inclusionTypeCode)

    /**
     * fromRedirect defaults to false and inclusionTypeCode defaults to 0, so a call with only an
     * offer yields a Bundle holding those two values.
     */
    public fun actionOfferManualFragmentToAutomaticOfferFragment(
      offer: Offer,
      fromRedirect: Boolean = false,
      inclusionTypeCode: Int = 0
    ): NavDirections =
        ActionOfferManualFragmentToAutomaticOfferFragment(offer, fromRedirect, inclusionTypeCode)

    public fun actionOfferManualFragmentSelf(
      offer: Offer,
      fromRedirect: Boolean = false,
      inclusionTypeCode: Int = 0
    ): NavDirections =
        ActionOfferManualFragmentSelf(offer, fromRedirect, inclusionTypeCode)

    public fun actionOfferManualFragmentToCatalogProductListFragment2(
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
    ): NavDirections =
        ActionOfferManualFragmentToCatalogProductListFragment2(productList, subGroupId,
            hasLucky, sectionName, externalOfferId, fromRedirect, subgroupDescription, keepState,
            groupId, isStoreVision, inclusionTypeCode)

    /**
     * Global actions delegate to MainMenuNavigationDirections, so their action ids and Bundle
     * contents come from there and not from this class.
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
  inclusionTypeCode: Int = 0
    ): NavDirections =
        MainMenuNavigationDirections.actionGlobalCatalogProductListFragment(productList,
    subGroupId,
    hasLucky,
    sectionName,
    externalOfferId,
    fromRedirect,
    subgroupDescription,
    keepState,
    groupId,
    isStoreVision,
    inclusionTypeCode)

    public fun actionGlobalAutomaticOfferFragment(
      offer: Offer,
      fromRedirect: Boolean = false,
      inclusionTypeCode: Int = 0
    ): NavDirections =
        MainMenuNavigationDirections.actionGlobalAutomaticOfferFragment(offer, fromRedirect,
    inclusionTypeCode)

    public fun actionGlobalOfferManualFragment(
      offer: Offer,
      fromRedirect: Boolean = false,
      inclusionTypeCode: Int = 0
    ): NavDirections =
        MainMenuNavigationDirections.actionGlobalOfferManualFragment(offer, fromRedirect,
    inclusionTypeCode)

    /**
     * offerList is non-null here, unlike productList in the catalog actions, so callers must
     * always supply an array.
     */
    public fun actionGlobalRedirectOfferFragment(offerList: Array<Offer>,
        inclusionTypeCode: Int = 0): NavDirections =
        MainMenuNavigationDirections.actionGlobalRedirectOfferFragment(offerList, inclusionTypeCode)

    /**
     * This global action takes no arguments, so it passes no data to its destination.
     */
    public fun actionGlobalShoppingCartFragment(): NavDirections =
        MainMenuNavigationDirections.actionGlobalShoppingCartFragment()
  }
}
