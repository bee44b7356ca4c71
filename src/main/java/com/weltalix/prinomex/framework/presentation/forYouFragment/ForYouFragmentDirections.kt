/*
 * Builds navigation requests leaving the For You screen, each pairing a navigation action id with
 * a Bundle of arguments for the target screen. Callers use only the companion factories: the local
 * factories wrap their values in private NavDirections data classes, and the global factories pass
 * the same values on to MainMenuNavigationDirections. Nothing is written into a Bundle until the
 * navigation component calls getArguments, so a bad argument fails at navigation time, not when
 * the factory runs. Each Bundle key matches a field name, and the receiving screen reads its
 * arguments by these keys.
 */
package com.weltalix.prinomex.framework.presentation.forYouFragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.weltalix.prinomex.MainMenuNavigationDirections
import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.Product
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated; it only groups the nested
 * request types and the companion factories.
 */
public class ForYouFragmentDirections private constructor() {
  /**
   * Holds the arguments for the catalog product list action that starts from the For You
   * navigation graph. productList, subGroupId and sectionName have no defaults, so every caller
   * must pass them, even when the value is null.
   */
  private data class ActionForYouNavControllerToCatalogProductListFragment(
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
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_forYouNavController_to_catalogProductListFragment

    /**
     * Builds a new Bundle on each call, writing every field, defaults included, so the target
     * always finds all eleven keys.
     */
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The cast only succeeds at runtime if Product implements Parcelable. A null list is
        // stored as null under the same key, not left out.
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

  /**
   * Holds the arguments for the manual offer screen; offer is the only value without a default.
   */
  private data class ActionForYouFragmentToOfferManualFragment(
    public val offer: Offer,
    public val fromRedirect: Boolean = false,
    public val inclusionTypeCode: Int = 0,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_forYouFragment_to_offerManualFragment

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // Chooses the storage format by what Offer implements. Parcelable is checked first, so an
        // Offer that implements both interfaces is stored as a Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Offer::class.java)) {
          result.putParcelable("offer", this.offer as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Offer::class.java)) {
          result.putSerializable("offer", this.offer as Serializable)
        } else {
          throw UnsupportedOperationException(Offer::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // These two values are written after the offer, so if the offer check throws, no Bundle is
        // returned.
        result.putBoolean("fromRedirect", this.fromRedirect)
        result.putInt("inclusionTypeCode", this.inclusionTypeCode)
        return result
      }
  }

  /**
   * Has the same fields and Bundle layout as the manual offer request, but uses the automatic
   * offer action id.
   */
  private data class ActionForYouFragmentToAutomaticOfferFragment(
    public val offer: Offer,
    public val fromRedirect: Boolean = false,
    public val inclusionTypeCode: Int = 0,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_forYouFragment_to_automaticOfferFragment

    public override fun getArguments(): Bundle {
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
   * Has the same fields, defaults and Bundle layout as the request at the top of this class. Only
   * the action id differs: this one starts from the For You fragment, not from its navigation
   * graph.
   */
  private data class ActionForYouFragmentToCatalogProductListFragment(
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
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.action_forYouFragment_to_catalogProductListFragment

    public override fun getArguments(): Bundle {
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

  /**
   * These factories are the only way outside code can get the private request types, and each
   * returns them typed only as NavDirections.
   */
  public companion object {
    /**
     * Because sectionName comes after the defaulted hasLucky, a caller that leaves hasLucky at its
     * default must pass sectionName by name. Example:
     * actionForYouNavControllerToCatalogProductListFragment(list, "g1", sectionName = "Deals")
     * gives hasLucky false and keepState true.
     */
    public fun actionForYouNavControllerToCatalogProductListFragment(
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
    ): NavDirections = ActionForYouNavControllerToCatalogProductListFragment(
      productList, subGroupId, hasLucky, sectionName, externalOfferId, fromRedirect,
        subgroupDescription, keepState, groupId, isStoreVision, inclusionTypeCode)

    /**
     * Example: actionForYouFragmentToOfferManualFragment(offer) gives a Bundle with the offer,
     * fromRedirect false and inclusionTypeCode 0.
     */
    public fun actionForYouFragmentToOfferManualFragment(
      offer: Offer,
      fromRedirect: Boolean = false,
      inclusionTypeCode: Int = 0,
    ): NavDirections = ActionForYouFragmentToOfferManualFragment(offer, fromRedirect,
        inclusionTypeCode)

    public fun actionForYouFragmentToAutomaticOfferFragment(
      offer: Offer,
      fromRedirect: Boolean = false,
      inclusionTypeCode: Int = 0,
    ): NavDirections = ActionForYouFragmentToAutomaticOfferFragment(offer, fromRedirect,
        inclusionTypeCode)

    public fun actionForYouFragmentToCatalogProductListFragment(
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
    ): NavDirections = ActionForYouFragmentToCatalogProductListFragment(productList, subGroupId,
        hasLucky, sectionName, externalOfferId, fromRedirect, subgroupDescription, keepState, groupId,
        isStoreVision, inclusionTypeCode)

    /**
     * This and the other global factories build nothing here. They forward every argument to
     * MainMenuNavigationDirections unchanged, so that class sets the action id and the Bundle
     * layout. The defaults shown here apply only when a caller leaves a parameter out.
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
    ): NavDirections = MainMenuNavigationDirections.actionGlobalCatalogProductListFragment(productList,
        subGroupId, hasLucky, sectionName, externalOfferId, fromRedirect, subgroupDescription,
        keepState, groupId, isStoreVision, inclusionTypeCode)

    public fun actionGlobalAutomaticOfferFragment(
      offer: Offer,
      fromRedirect: Boolean = false,
      inclusionTypeCode: Int = 0,
    ): NavDirections = MainMenuNavigationDirections.actionGlobalAutomaticOfferFragment(offer,
        fromRedirect, inclusionTypeCode)

    public fun actionGlobalOfferManualFragment(
      offer: Offer,
      fromRedirect: Boolean = false,
      inclusionTypeCode: Int = 0,
    ): NavDirections = MainMenuNavigationDirections.actionGlobalOfferManualFragment(offer,
        fromRedirect, inclusionTypeCode)

    /**
     * Takes a whole array of offers rather than one, and no fromRedirect flag; inclusionTypeCode
     * defaults to 0.
     */
    public fun actionGlobalRedirectOfferFragment(offerList: Array<Offer>,
        inclusionTypeCode: Int = 0): NavDirections =
        MainMenuNavigationDirections.actionGlobalRedirectOfferFragment(offerList, inclusionTypeCode)

    /**
     * Takes no arguments, so the request it returns carries only its action.
     */
    public fun actionGlobalShoppingCartFragment(): NavDirections =
        MainMenuNavigationDirections.actionGlobalShoppingCartFragment()
  }
}
