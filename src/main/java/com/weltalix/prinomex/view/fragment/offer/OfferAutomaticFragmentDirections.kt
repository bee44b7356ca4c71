/*
 * Builds navigation actions that leave the automatic-offer screen, each returned as a
 * NavDirections carrying a destination action id and an argument Bundle. The one screen-local
 * action, to the catalog product list, is built here. The global actions to the catalog list and
 * to the automatic, manual, manual multiple-bonus and redirect offer screens forward unchanged to
 * MainMenuNavigationDirections. Callers only use the companion functions.
 */
package com.weltalix.prinomex.view.fragment.offer

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.weltalix.prinomex.MainMenuNavigationDirections
import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.Product

/**
 * The private constructor allows no instances, so the companion object is the only entry point.
 */
class OfferAutomaticFragmentDirections private constructor() {
  companion object {
    /**
     * Callers can leave out hasLucky, externalOfferId, fromRedirect, subgroupDescription,
     * keepState and groupId; hasLucky and fromRedirect default to false and keepState to true,
     * while productList, subGroupId and sectionName must be given even when null.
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
        groupId: String? = null
    ): NavDirections = ActionAutomaticOfferFragmentToCatalogProductListFragment(productList,
        subGroupId, hasLucky, sectionName, externalOfferId, fromRedirect, subgroupDescription,
        keepState, groupId)

    /**
     * Has the same parameters and defaults as the local action but resolves to the global catalog
     * action, so a call that omits keepState still passes true.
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
        groupId: String? = null
    ): NavDirections = MainMenuNavigationDirections.actionGlobalCatalogProductListFragment(
        productList, subGroupId, hasLucky, sectionName, externalOfferId, fromRedirect,
        subgroupDescription, keepState, groupId)

    /**
     * This and the next three offer actions add nothing here; they pass the offer, or the offer
     * array, and fromRedirect straight through.
     */
    fun actionGlobalAutomaticOfferFragment(offer: Offer, fromRedirect: Boolean = false):
        NavDirections = MainMenuNavigationDirections.actionGlobalAutomaticOfferFragment(offer,
        fromRedirect)

    fun actionGlobalOfferManualFragment(offer: Offer, fromRedirect: Boolean = false): NavDirections
        = MainMenuNavigationDirections.actionGlobalOfferManualFragment(offer, fromRedirect)

    fun actionGlobalOfferManualMultipleBonusFragment(offer: Offer, fromRedirect: Boolean = false):
        NavDirections =
        MainMenuNavigationDirections.actionGlobalOfferManualMultipleBonusFragment(offer,
        fromRedirect)

    fun actionGlobalRedirectOfferFragment(offerList: Array<Offer>): NavDirections =
        MainMenuNavigationDirections.actionGlobalRedirectOfferFragment(offerList)
  }

  /**
   * As a data class it compares by field, but the productList array compares by reference, so two
   * actions holding equal but distinct arrays are not equal.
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
    val groupId: String? = null
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_automaticOfferFragment_to_catalogProductListFragment

    /**
     * The suppression silences the compiler's warning on the Product-to-Parcelable array cast
     * below.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      // Every argument is written under its property name on each call, and null strings and a
      // null array are stored as null entries.
      val result = Bundle()
      result.putParcelableArray("productList", this.productList as Array<out Parcelable>?)
      result.putString("subGroupId", this.subGroupId)
      result.putBoolean("hasLucky", this.hasLucky)
      result.putString("sectionName", this.sectionName)
      result.putString("externalOfferId", this.externalOfferId)
      result.putBoolean("fromRedirect", this.fromRedirect)
      result.putString("subgroupDescription", this.subgroupDescription)
      result.putBoolean("keepState", this.keepState)
      result.putString("groupId", this.groupId)
      return result
    }
  }
}
