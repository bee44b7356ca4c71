/*
 * Builds the navigation actions the catalog group screen can fire. The one local action packs its
 * arguments into a Bundle keyed by argument name. Every global action is a one-line pass-through
 * to MainMenuNavigationDirections, with the arguments in the same order. Callers can only use the
 * companion functions, since the class has a private constructor and the local action type is
 * private.
 */
package com.weltalix.prinomex.framework.presentation.catalogGroupFragment

import android.os.Bundle
import androidx.navigation.NavDirections
import com.weltalix.prinomex.MainMenuNavigationDirections
import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.Product

class CatalogGroupFragmentDirections private constructor() {
  private data class ActionCatalogGroupListFragmentToCatalogSubGroupListFragment(
    public val groupId: String,
    public val hasLucky: Boolean = false,
    public val externalSubgroupIdList: Array<String>? = null,
    public val externalOfferId: String? = null,
    public val isStoreVision: Boolean = false,
    public val inclusionTypeCode: Int = 0
  ) : NavDirections {
    /**
     * Identifies which navigation action this is; NavController resolves this id against the
     * actions of the current destination.
     */
    public override fun getActionId(): Int =
       R.id.action_catalogGroupListFragment_to_catalogSubGroupListFragment

    /**
     * putStringArray takes an array of nullable strings, so the non-null array is cast and the
     * annotation silences the warning on that cast. A null list is still stored, as a null value
     * under its key.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // Each key must match the name under which the subgroup list screen reads the argument.
        // All six are written even when they hold defaults, for example hasLucky false and
        // inclusionTypeCode 0.
        result.putString("groupId", this.groupId)
        result.putBoolean("hasLucky", this.hasLucky)
        result.putStringArray("externalSubgroupIdList",
            this.externalSubgroupIdList as kotlin.Array<String?>?)
        result.putString("externalOfferId", this.externalOfferId)
        result.putBoolean("isStoreVision", this.isStoreVision)
        result.putInt("inclusionTypeCode", this.inclusionTypeCode)
        return result
      }
  }

  public companion object {
    /**
     * Only groupId is required, so a call with just "12" yields hasLucky false, no subgroup list,
     * no offer, isStoreVision false and inclusionTypeCode 0.
     */
    public fun actionCatalogGroupListFragmentToCatalogSubGroupListFragment(
      groupId: String,
      hasLucky: Boolean = false,
      externalSubgroupIdList: Array<String>? = null,
      externalOfferId: String? = null,
      isStoreVision: Boolean = false,
      inclusionTypeCode: Int = 0
    ): NavDirections =
        ActionCatalogGroupListFragmentToCatalogSubGroupListFragment(groupId, hasLucky,
        externalSubgroupIdList, externalOfferId, isStoreVision, inclusionTypeCode)

    /**
     * sectionName has no default even though it sits among defaulted parameters. Callers must
     * always supply productList, subGroupId and sectionName, using named arguments to skip
     * hasLucky.
     */
    public fun
        actionGlobalCatalogProductListFragment(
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
        hasLucky, sectionName, externalOfferId, fromRedirect, subgroupDescription, keepState,
        groupId, isStoreVision, inclusionTypeCode)

    public fun
        actionGlobalAutomaticOfferFragment(
      offer: Offer,
      fromRedirect: Boolean = false,
      inclusionTypeCode: Int = 0
    ): NavDirections = MainMenuNavigationDirections.actionGlobalAutomaticOfferFragment(offer,
        fromRedirect, inclusionTypeCode)

    public fun actionGlobalOfferManualFragment(
      offer: Offer,
      fromRedirect: Boolean = false,
      inclusionTypeCode: Int = 0
    ): NavDirections = MainMenuNavigationDirections.actionGlobalOfferManualFragment(offer,
        fromRedirect, inclusionTypeCode)

    public fun
        actionGlobalRedirectOfferFragment(offerList: Array<Offer>,
        inclusionTypeCode: Int = 0): NavDirections =
        MainMenuNavigationDirections.actionGlobalRedirectOfferFragment(offerList, inclusionTypeCode)

    /**
     * Takes no arguments, so the cart opens with no data carried over from the group screen.
     */
    public fun actionGlobalShoppingCartFragment(): NavDirections =
        MainMenuNavigationDirections.actionGlobalShoppingCartFragment()
  }
}
