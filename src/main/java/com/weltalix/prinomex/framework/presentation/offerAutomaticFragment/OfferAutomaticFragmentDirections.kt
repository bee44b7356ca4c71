/*
 * Builds the navigation actions available from the automatic-offer screen. The one local action is
 * kept in a private data class that packs its fields into a Bundle under fixed string keys. The
 * global actions hand their arguments to MainMenuNavigationDirections. Callers only get
 * NavDirections values from the companion and pass them to a navigation controller.
 */
package com.weltalix.prinomex.framework.presentation.offerAutomaticFragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.weltalix.prinomex.MainMenuNavigationDirections
import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.Product

/**
 * The private constructor blocks instances, so every action comes from the companion functions.
 */
class OfferAutomaticFragmentDirections private constructor() {
  /**
   * Defaulted fields mirror the companion factory, so the argument set and the Bundle contents
   * stay the same.
   */
  private data class ActionAutomaticOfferFragmentToCatalogProductListFragment(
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
    /**
     * This action ID is what makes this direction local to the automatic-offer screen rather than
     * a global one.
     */
    override fun getActionId(): Int = R.id.action_automaticOfferFragment_to_catalogProductListFragment

    /**
     * A fresh Bundle is built on each call, so changing it later does not change this object.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      // A null list is stored as a null entry under the key rather than left out.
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
      // Zero is stored when the caller gives no inclusion type code.
      result.putInt("inclusionTypeCode", this.inclusionTypeCode)
      return result
    }
  }

  companion object {
    /**
     * sectionName has no default, so a caller who skips hasLucky must pass sectionName and the
     * later arguments by name.
     */
    fun actionAutomaticOfferFragmentToCatalogProductListFragment(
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
        ActionAutomaticOfferFragmentToCatalogProductListFragment(productList, subGroupId, hasLucky,
        sectionName, externalOfferId, fromRedirect, subgroupDescription, keepState, groupId,
        isStoreVision, inclusionTypeCode)

    /**
     * Takes the same arguments as the local action but goes through the shared global action to
     * the same product list screen.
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
        MainMenuNavigationDirections.actionGlobalCatalogProductListFragment(productList,
        subGroupId, hasLucky, sectionName, externalOfferId, fromRedirect, subgroupDescription,
        keepState, groupId, isStoreVision, inclusionTypeCode)

    /**
     * Only offer is required, and fromRedirect and inclusionTypeCode fall back to false and 0.
     */
    fun actionGlobalAutomaticOfferFragment(
      offer: Offer,
      fromRedirect: Boolean = false,
      inclusionTypeCode: Int = 0
    ): NavDirections =
        MainMenuNavigationDirections.actionGlobalAutomaticOfferFragment(offer, fromRedirect,
        inclusionTypeCode)

    fun actionGlobalOfferManualFragment(
      offer: Offer,
      fromRedirect: Boolean = false,
      inclusionTypeCode: Int = 0
    ): NavDirections =
        MainMenuNavigationDirections.actionGlobalOfferManualFragment(offer, fromRedirect,
        inclusionTypeCode)

    /**
     * The whole offer array is passed on unchanged with the inclusion type code.
     */
    fun actionGlobalRedirectOfferFragment(offerList: Array<Offer>, inclusionTypeCode: Int = 0):
        NavDirections = MainMenuNavigationDirections.actionGlobalRedirectOfferFragment(offerList,
        inclusionTypeCode)

    /**
     * Takes no arguments because the global cart action needs none.
     */
    fun actionGlobalShoppingCartFragment(): NavDirections =
        MainMenuNavigationDirections.actionGlobalShoppingCartFragment()
  }
}
