/*
 * Builds the NavDirections objects used to leave the product entry and exit report screen. A
 * private data class carries the one local action to the catalog product list, and the other
 * factories pass their arguments unchanged to ReportsNestedGraphDirections. Callers see only the
 * NavDirections interface, and the navigator reads the action id and argument Bundle from it when
 * navigating.
 */
package com.weltalix.prinomex.framework.presentation.reportStockProductFragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.weltalix.prinomex.R
import com.weltalix.prinomex.ReportsNestedGraphDirections
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.Product

/**
 * The private constructor prevents instances, so everything is reached through the companion
 * object.
 */
class ReportProductEntryAndAndExitFragmentDirections private constructor() {
  /**
   * Equality of this data class compares productList by array reference, as Kotlin arrays do, not
   * by content.
   */
  private data class ActionReportProductEntryAndExitFragmentToCatalogProductListFragment(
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
     * The generated resource id the navigator uses to find this action in the navigation graph.
     */
    override fun getActionId(): Int = R.id.action_reportProductEntryAndExitFragment_to_catalogProductListFragment

    /**
     * Kotlin arrays are invariant, so the Product array is cast to the Parcelable array type that
     * putParcelableArray expects, and the annotation silences the cast warning; a null list is
     * stored as null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getArguments(): Bundle {
        // Every argument is written, defaults included, so each key is present in the Bundle; the
        // keys are the names the destination reads the values back by.
        val result = Bundle()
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
        return result
      }
  }

  companion object {
    public
        /**
         * subGroupId and sectionName have no default, so callers must pass them, even as null.
         */
        fun actionReportProductEntryAndExitFragmentToCatalogProductListFragment(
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
    ):
        NavDirections = ActionReportProductEntryAndExitFragmentToCatalogProductListFragment(productList,
        subGroupId, hasLucky, sectionName, externalOfferId, fromRedirect, subgroupDescription,
        keepState, groupId, isStoreVision, inclusionTypeCode)

    public
        /**
         * Takes the same arguments as the local action above but builds them through the nested
         * graph's directions.
         */
        fun actionGlobalCatalogProductListFragment(productList: Array<Product>?,
        subGroupId: String?,
        hasLucky: Boolean = false, sectionName: String?, externalOfferId: String? = null,
        fromRedirect: Boolean = false, subgroupDescription: String? = null, keepState: Boolean =
        true, groupId: String? = null, isStoreVision: Boolean = false, inclusionTypeCode: Int = 0):
        NavDirections = ReportsNestedGraphDirections.actionGlobalCatalogProductListFragment(productList,
        subGroupId, hasLucky, sectionName, externalOfferId, fromRedirect, subgroupDescription,
        keepState, groupId, isStoreVision, inclusionTypeCode)

    public
        /**
         * offer is non-null here, and fromRedirect and inclusionTypeCode keep the same defaults as
         * the product list actions.
         */
        fun actionGlobalAutomaticOfferFragment(offer: Offer, fromRedirect: Boolean = false,
        inclusionTypeCode: Int = 0): NavDirections =
        ReportsNestedGraphDirections.actionGlobalAutomaticOfferFragment(offer, fromRedirect,
        inclusionTypeCode)

    public
        fun actionGlobalOfferManualFragment(offer: Offer, fromRedirect: Boolean = false,
        inclusionTypeCode: Int = 0): NavDirections =
        ReportsNestedGraphDirections.actionGlobalOfferManualFragment(offer, fromRedirect,
        inclusionTypeCode)

    public
        /**
         * Unlike productList above, offerList is a non-null array.
         */
        fun actionGlobalRedirectOfferFragment(offerList: Array<Offer>,
        inclusionTypeCode: Int = 0): NavDirections =
        ReportsNestedGraphDirections.actionGlobalRedirectOfferFragment(offerList, inclusionTypeCode)

    public fun actionGlobalShoppingCartFragment(): NavDirections =
        ReportsNestedGraphDirections.actionGlobalShoppingCartFragment()
  }
}
