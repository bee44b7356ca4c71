/*
 * Builds the navigation actions used from the order item list dialog. One private action carries
 * an offer array to the redirect offer screen as a parcelable-array argument. The other factories
 * pass their arguments unchanged to the matching global actions in MainMenuNavigationDirections,
 * keeping those actions' defaults.
 */
package com.weltalix.prinomex.view.dialog

import android.os.Bundle
import androidx.navigation.NavDirections
import com.weltalix.prinomex.MainMenuNavigationDirections
import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.Product
import java.util.Arrays

/**
 * The private constructor means the class is never instantiated, so callers use only the companion
 * factories.
 */
class OrderItemListDialogDirections private constructor() {
  private data class ActionOrderItemListDialogToRedirectOfferFragment(
    val offerList: Array<Offer>
  ) : NavDirections {
    /**
     * NavController reads this action id together with getArguments to pick the destination.
     */
    override fun getActionId(): Int = R.id.action_orderItemListDialog_to_redirectOfferFragment

    override fun getArguments(): Bundle {
      // A new Bundle is built on every call, so changing a returned Bundle does not affect this
      // object.
      val result = Bundle()
      result.putParcelableArray("offerList", this.offerList)
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionOrderItemListDialogToRedirectOfferFragment) return false

      // Compares the array references, not their contents
      if (offerList != other.offerList) return false

      return true
    }

    override fun hashCode(): Int {
      // Hashes by element contents through Arrays.hashCode, while equals compares array
      // references.
      return Arrays.hashCode(offerList)
    }

    override fun toString(): String {
      // contentToString lists each Offer, so the output shows the arguments rather than an array
      // identity.
      return "ActionOrderItemListDialogToRedirectOfferFragment(offerList=${offerList.contentToString()})"
    }
  }

  companion object {
    fun actionOrderItemListDialogToRedirectOfferFragment(offerList: Array<Offer>): NavDirections =
        ActionOrderItemListDialogToRedirectOfferFragment(offerList)

    /**
     * hasLucky has a default but comes before the required sectionName, so a caller who skips
     * hasLucky must pass sectionName and later arguments by name.
     */
    fun actionGlobalCatalogProductListFragment(
      productList: Array<Product>?,
      subGroupId: String?,
      hasLucky: Boolean = false,
      sectionName: String?,
      externalOfferId: String? = null,
      fromRedirect: Boolean = false,
      subgroupDescription: String? = null
    ): NavDirections =
        MainMenuNavigationDirections.actionGlobalCatalogProductListFragment(productList, subGroupId,
        hasLucky, sectionName, externalOfferId, fromRedirect, subgroupDescription)

    fun actionGlobalAutomaticOfferFragment(offer: Offer, fromRedirect: Boolean = false):
        NavDirections = MainMenuNavigationDirections.actionGlobalAutomaticOfferFragment(offer,
        fromRedirect)

    fun actionGlobalOfferManualFragment(offer: Offer, fromRedirect: Boolean = false): NavDirections
        = MainMenuNavigationDirections.actionGlobalOfferManualFragment(offer, fromRedirect)

    fun actionGlobalOfferManualMultipleBonusFragment(offer: Offer, fromRedirect: Boolean = false):
        NavDirections = MainMenuNavigationDirections.actionGlobalOfferManualMultipleBonusFragment(offer,
        fromRedirect)

    fun actionGlobalRedirectOfferFragment(offerList: Array<Offer>): NavDirections =
        MainMenuNavigationDirections.actionGlobalRedirectOfferFragment(offerList)
  }
}
