/*
 * Builds the navigation actions that lead away from the shopping cart screen as NavDirections
 * objects, each pairing an action id from R with a Bundle of arguments. The two private data
 * classes hold the values for the cart-local actions that take arguments and write them into the
 * Bundle under fixed string keys. The companion's factory functions are the only way to create
 * them, because the outer class has a private constructor. The global actions forward to
 * MainMenuNavigationDirections, so code on this screen can reach every action through one object.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.weltalix.prinomex.MainMenuNavigationDirections
import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.OfferDescriptionPresentation
import com.weltalix.prinomex.domain.model.Product

class ShoppingCartFragmentDirections private constructor() {
  /**
   * Because this is a data class with an Array property, equals and hashCode compare productList
   * by reference, not by its contents.
   */
  private data class ActionShoppingCartFragmentToCatalogProductListFragment(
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
    public val inclusionTypeCode: Int = 0
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_shoppingCartFragment_to_catalogProductListFragment

    /**
     * Builds a new Bundle on every call. Each key must match the argument name that the
     * destination reads, and a null productList or null string is stored as a null entry rather
     * than left out. With the defaults, keepState is written as true and inclusionTypeCode as 0.
     */
    public override fun getArguments(): Bundle {
      val result = Bundle()
      // putParcelableArray accepts this array only because Product is Parcelable.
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

  private data class ActionShoppingCartFragmentToOfferListFragment(
    public val offerList: Array<OfferDescriptionPresentation>,
    public val offerCategory: String
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_shoppingCartFragment_to_offerListFragment

    /**
     * Both values are non-null here, so the destination always receives an offer array and a
     * category string.
     */
    public override fun getArguments(): Bundle {
      val result = Bundle()
      result.putParcelableArray("offerList", this.offerList)
      result.putString("offerCategory", this.offerCategory)
      return result
    }
  }

  public companion object {
    /**
     * sectionName has no default but comes after the defaulted hasLucky. A caller that leaves out
     * hasLucky must therefore name the argument, as in (list, id, sectionName = "x"), which also
     * gives keepState = true.
     */
    public fun actionShoppingCartFragmentToCatalogProductListFragment(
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
    ): NavDirections = ActionShoppingCartFragmentToCatalogProductListFragment(
        productList,
        subGroupId,
        hasLucky,
        sectionName,
        externalOfferId,
        fromRedirect,
        subgroupDescription,
        keepState,
        groupId,
        isStoreVision,
        inclusionTypeCode
    )

    public fun actionShoppingCartFragmentToOfferListFragment(
      offerList: Array<OfferDescriptionPresentation>,
      offerCategory: String
    ): NavDirections = ActionShoppingCartFragmentToOfferListFragment(offerList, offerCategory)

    /**
     * This action carries no arguments, so ActionOnlyNavDirections supplies only the action id.
     */
    public fun actionShoppingCartFragmentToOrderListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_shoppingCartFragment_to_orderListFragment)

    /**
     * Every argument is passed on explicitly, so the defaults declared here, not the ones in
     * MainMenuNavigationDirections, decide the values sent.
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
        MainMenuNavigationDirections.actionGlobalCatalogProductListFragment(productList, subGroupId, hasLucky, sectionName, externalOfferId, fromRedirect, subgroupDescription, keepState, groupId, isStoreVision, inclusionTypeCode)

    /**
     * Has the same parameters as actionGlobalOfferManualFragment and differs only in the action it
     * forwards to.
     */
    public fun actionGlobalAutomaticOfferFragment(
      offer: Offer,
      fromRedirect: Boolean = false,
      inclusionTypeCode: Int = 0
    ): NavDirections =
        MainMenuNavigationDirections.actionGlobalAutomaticOfferFragment(offer, fromRedirect, inclusionTypeCode)

    public fun actionGlobalOfferManualFragment(
      offer: Offer,
      fromRedirect: Boolean = false,
      inclusionTypeCode: Int = 0
    ): NavDirections =
        MainMenuNavigationDirections.actionGlobalOfferManualFragment(offer, fromRedirect, inclusionTypeCode)

    /**
     * Unlike the two single-offer actions, this one takes a whole offer array and has no
     * fromRedirect flag.
     */
    public fun actionGlobalRedirectOfferFragment(offerList: Array<Offer>, inclusionTypeCode: Int =
        0): NavDirections =
        MainMenuNavigationDirections.actionGlobalRedirectOfferFragment(offerList, inclusionTypeCode)

    /**
     * A global action that leads to the shopping cart destination itself, taking no arguments.
     */
    public fun actionGlobalShoppingCartFragment(): NavDirections =
        MainMenuNavigationDirections.actionGlobalShoppingCartFragment()
  }
}
