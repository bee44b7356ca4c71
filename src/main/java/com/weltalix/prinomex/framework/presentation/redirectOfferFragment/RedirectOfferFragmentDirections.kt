/*
 * Builds navigation requests that leave the redirect-offer screen. Callers use only the companion
 * functions; each of the first five wraps its arguments in a private NavDirections class whose
 * getActionId names a destination under R.id and whose getArguments copies every field into a
 * fresh Bundle under a key equal to the field name. The four actionGlobal functions build nothing
 * here and return what MainMenuNavigationDirections returns for the same arguments. No state is
 * shared, so every call is independent.
 */
package com.weltalix.prinomex.framework.presentation.redirectOfferFragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.weltalix.prinomex.MainMenuNavigationDirections
import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.Product
import java.io.Serializable

/**
 * The private constructor leaves the companion object as the only way in, and every function there
 * is declared to return the NavDirections interface.
 */
class RedirectOfferFragmentDirections private constructor() {
  /**
   * Any argument left out takes the default shown, so a call with no arguments yields null for
   * both optional values and 0 for inclusionTypeCode.
   */
  private data class ActionRedirectOfferFragmentToCatalogGroupListFragment(
    val groupIdList: Array<String>? = null,
    val externalOfferId: String? = null,
    val inclusionTypeCode: Int = 0
  ) : NavDirections {
    /**
     * The navigation controller uses this id to choose the destination, and the Bundle below
     * travels with it.
     */
    override fun getActionId(): Int = R.id.action_redirectOfferFragment_to_catalogGroupListFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        // A new Bundle is built on every call, so changing one result does not affect a later
        // call.
        val result = Bundle()
        // A null array or string is still stored under its key, so the key exists even when the
        // value is null.
        result.putStringArray("groupIdList", this.groupIdList)
        result.putString("externalOfferId", this.externalOfferId)
        result.putInt("inclusionTypeCode", this.inclusionTypeCode)
        return result
      }
  }

  /**
   * groupId is the only argument with no default, so a caller must always supply it; the rest fall
   * back to false, null or 0.
   */
  private data class ActionRedirectOfferFragmentToCatalogSubGroupListFragment(
    val groupId: String,
    val hasLucky: Boolean = false,
    val externalSubgroupIdList: Array<String>? = null,
    val externalOfferId: String? = null,
    val isStoreVision: Boolean = false,
    val inclusionTypeCode: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_redirectOfferFragment_to_catalogSubGroupListFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The receiving screen must read values under these exact key strings and types, so
        // renaming a field here without matching it there breaks the handoff.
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
   * Unlike the catalog actions, offer is a non-null object and cannot be stored with a plain put
   * call, so getArguments picks the storage form at run time.
   */
  private data class ActionRedirectOfferFragmentToOfferManualFragment(
    val offer: Offer,
    val fromRedirect: Boolean = false,
    val inclusionTypeCode: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_redirectOfferFragment_to_offerManualFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The check is made on the Offer class, not on the instance, so the same branch is taken
        // on every call; Parcelable is tried before Serializable.
        if (Parcelable::class.java.isAssignableFrom(Offer::class.java)) {
          result.putParcelable("offer", this.offer as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Offer::class.java)) {
          // If Offer implements Serializable but not Parcelable, it is stored through Java
          // serialization under the same "offer" key.
          result.putSerializable("offer", this.offer as Serializable)
        } else {
          // Thrown when Offer implements neither interface; the Bundle is then never returned, so
          // navigation with this action fails as a whole.
          throw UnsupportedOperationException(Offer::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("fromRedirect", this.fromRedirect)
        result.putInt("inclusionTypeCode", this.inclusionTypeCode)
        return result
      }
  }

  /**
   * Takes the same arguments as the manual-offer action and fills the Bundle the same way; only
   * the action id differs.
   */
  private data class ActionRedirectOfferFragmentToAutomaticOfferFragment(
    val offer: Offer,
    val fromRedirect: Boolean = false,
    val inclusionTypeCode: Int = 0
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_redirectOfferFragment_to_automaticOfferFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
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
   * productList, subGroupId and sectionName have no defaults and must be given by position or name
   * even though each may be null.
   */
  private data class ActionRedirectOfferFragmentToCatalogProductListFragment(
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
    override fun getActionId(): Int = R.id.action_redirectOfferFragment_to_catalogProductListFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // Passing Array<Product>? here requires Product to be Parcelable; a null array is stored
        // as a null entry.
        result.putParcelableArray("productList", this.productList)
        result.putString("subGroupId", this.subGroupId)
        result.putBoolean("hasLucky", this.hasLucky)
        result.putString("sectionName", this.sectionName)
        result.putString("externalOfferId", this.externalOfferId)
        result.putBoolean("fromRedirect", this.fromRedirect)
        result.putString("subgroupDescription", this.subgroupDescription)
        // keepState is the only boolean that defaults to true, so a caller who leaves it out sends
        // true while every other flag is sent as false.
        result.putBoolean("keepState", this.keepState)
        result.putString("groupId", this.groupId)
        result.putBoolean("isStoreVision", this.isStoreVision)
        result.putInt("inclusionTypeCode", this.inclusionTypeCode)
        return result
      }
  }

  /**
   * Each default here mirrors the one on the data class it builds, so a caller gets identical
   * arguments whether a value is left out or passed explicitly.
   */
  companion object {
    fun actionRedirectOfferFragmentToCatalogGroupListFragment(
      groupIdList: Array<String>? = null,
      externalOfferId: String? = null,
      inclusionTypeCode: Int = 0
    ): NavDirections =
        ActionRedirectOfferFragmentToCatalogGroupListFragment(groupIdList, externalOfferId,
        inclusionTypeCode)

    /**
     * For example, calling this with only groupId "g1" produces a Bundle of groupId "g1", hasLucky
     * false, externalSubgroupIdList null, externalOfferId null, isStoreVision false and
     * inclusionTypeCode 0.
     */
    fun actionRedirectOfferFragmentToCatalogSubGroupListFragment(
      groupId: String,
      hasLucky: Boolean = false,
      externalSubgroupIdList: Array<String>? = null,
      externalOfferId: String? = null,
      isStoreVision: Boolean = false,
      inclusionTypeCode: Int = 0
    ): NavDirections =
        ActionRedirectOfferFragmentToCatalogSubGroupListFragment(groupId, hasLucky,
        externalSubgroupIdList, externalOfferId, isStoreVision, inclusionTypeCode)

    fun actionRedirectOfferFragmentToOfferManualFragment(
      offer: Offer,
      fromRedirect: Boolean = false,
      inclusionTypeCode: Int = 0
    ): NavDirections =
        ActionRedirectOfferFragmentToOfferManualFragment(offer, fromRedirect, inclusionTypeCode)

    fun actionRedirectOfferFragmentToAutomaticOfferFragment(
      offer: Offer,
      fromRedirect: Boolean = false,
      inclusionTypeCode: Int = 0
    ): NavDirections =
        ActionRedirectOfferFragmentToAutomaticOfferFragment(offer, fromRedirect, inclusionTypeCode)

    /**
     * Arguments are forwarded in declaration order to the private class, so adding a parameter
     * means changing both signatures in the same place.
     */
    fun actionRedirectOfferFragmentToCatalogProductListFragment(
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
        ActionRedirectOfferFragmentToCatalogProductListFragment(productList, subGroupId, hasLucky,
        sectionName, externalOfferId, fromRedirect, subgroupDescription, keepState, groupId,
        isStoreVision, inclusionTypeCode)

    /**
     * Unlike the functions above, this one builds no Bundle itself and hands offerList and
     * inclusionTypeCode on to MainMenuNavigationDirections.
     */
    fun actionGlobalRedirectOfferFragment(offerList: Array<Offer>, inclusionTypeCode: Int = 0):
        NavDirections = MainMenuNavigationDirections.actionGlobalRedirectOfferFragment(offerList,
        inclusionTypeCode)

    /**
     * It takes the same arguments as the local manual-offer action but delegates, so its action id
     * and Bundle come from MainMenuNavigationDirections.
     */
    fun actionGlobalOfferManualFragment(
      offer: Offer,
      fromRedirect: Boolean = false,
      inclusionTypeCode: Int = 0
    ): NavDirections =
        MainMenuNavigationDirections.actionGlobalOfferManualFragment(offer, fromRedirect,
        inclusionTypeCode)

    /**
     * The automatic-offer request is delegated in the same way, with offer, fromRedirect and
     * inclusionTypeCode passed through unchanged.
     */
    fun actionGlobalAutomaticOfferFragment(
      offer: Offer,
      fromRedirect: Boolean = false,
      inclusionTypeCode: Int = 0
    ): NavDirections =
        MainMenuNavigationDirections.actionGlobalAutomaticOfferFragment(offer, fromRedirect,
        inclusionTypeCode)

    /**
     * Repeats the product-list parameters with the same defaults, including keepState true, and
     * passes all eleven through in order.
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
    ): NavDirections =
        MainMenuNavigationDirections.actionGlobalCatalogProductListFragment(productList, subGroupId,
        hasLucky, sectionName, externalOfferId, fromRedirect, subgroupDescription, keepState, groupId,
        isStoreVision, inclusionTypeCode)

    /**
     * Takes no arguments and returns whatever request MainMenuNavigationDirections builds for the
     * shopping cart.
     */
    fun actionGlobalShoppingCartFragment(): NavDirections =
        MainMenuNavigationDirections.actionGlobalShoppingCartFragment()
  }
}
