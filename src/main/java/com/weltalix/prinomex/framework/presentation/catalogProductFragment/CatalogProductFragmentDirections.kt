/*
 * Builds the navigation requests that the catalog product list screen can issue, each pairing a
 * destination action id with an argument Bundle. Three private NavDirections classes hold the
 * arguments for the local actions: two to offer screens and one back to the list itself. They turn
 * those arguments into a Bundle only when getArguments is called. The companion object is the only
 * way to get instances, and its global actions hand off to MainMenuNavigationDirections instead of
 * building anything here.
 */
package com.weltalix.prinomex.framework.presentation.catalogProductFragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.weltalix.prinomex.MainMenuNavigationDirections
import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.Product
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only entry point, and they return
 * the plain NavDirections type so the concrete classes stay hidden.
 */
class CatalogProductFragmentDirections private constructor() {
  private data class ActionCatalogProductListFragmentToAutomaticOfferFragment(
    public val offer: Offer,
    public val fromRedirect: Boolean = false,
    public val inclusionTypeCode: Int = 0
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_catalogProductListFragment_to_automaticOfferFragment

    /**
     * The storage type for offer is chosen at runtime from Offer's declared interfaces: Parcelable
     * is checked first, then Serializable. If Offer implements neither, the exception is thrown
     * when the Bundle is built, not when the directions object is created.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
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
        // These key strings must match the argument names the destination reads. A renamed key
        // silently yields the destination's default instead of this value.
        result.putBoolean("fromRedirect", this.fromRedirect)
        result.putInt("inclusionTypeCode", this.inclusionTypeCode)
        return result
      }
  }

  /**
   * Produces the same Bundle keys and layout as the automatic offer action; only the action id
   * differs, so a change to one argument set normally belongs in both classes.
   */
  private data class ActionCatalogProductListFragmentToOfferManualFragment(
    public val offer: Offer,
    public val fromRedirect: Boolean = false,
    public val inclusionTypeCode: Int = 0
  ) : NavDirections {
    public override fun getActionId(): Int =
        R.id.action_catalogProductListFragment_to_offerManualFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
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
   * Navigates from the list fragment to a new instance of itself, carrying the full list state so
   * the new screen can be rebuilt from these values alone.
   */
  private data class ActionCatalogProductListFragmentSelf(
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
    public override fun getActionId(): Int = R.id.action_catalogProductListFragment_self

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // Passing Array<Product>? where a Parcelable array is expected only compiles if Product is
        // Parcelable; a null list is stored as a null entry under the key.
        result.putParcelableArray("productList", this.productList)
        result.putString("subGroupId", this.subGroupId)
        result.putBoolean("hasLucky", this.hasLucky)
        result.putString("sectionName", this.sectionName)
        result.putString("externalOfferId", this.externalOfferId)
        result.putBoolean("fromRedirect", this.fromRedirect)
        result.putString("subgroupDescription", this.subgroupDescription)
        // Defaults to true, unlike the other boolean flags here, so a caller must opt out
        // explicitly to drop the kept state.
        result.putBoolean("keepState", this.keepState)
        result.putString("groupId", this.groupId)
        result.putBoolean("isStoreVision", this.isStoreVision)
        result.putInt("inclusionTypeCode", this.inclusionTypeCode)
        return result
      }
  }

  public companion object {
    /**
     * sectionName has no default yet follows the defaulted hasLucky, so a positional caller must
     * also pass hasLucky; named arguments avoid that.
     */
    public fun actionCatalogProductListFragmentSelf(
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
        ActionCatalogProductListFragmentSelf(productList, subGroupId, hasLucky, sectionName,
        externalOfferId, fromRedirect, subgroupDescription, keepState, groupId, isStoreVision,
        inclusionTypeCode)

    public fun actionCatalogProductListFragmentToAutomaticOfferFragment(
      offer: Offer,
      fromRedirect: Boolean = false,
      inclusionTypeCode: Int = 0
    ): NavDirections = ActionCatalogProductListFragmentToAutomaticOfferFragment(offer, fromRedirect,
        inclusionTypeCode)

    public fun actionCatalogProductListFragmentToOfferManualFragment(
      offer: Offer,
      fromRedirect: Boolean = false,
      inclusionTypeCode: Int = 0
    ): NavDirections = ActionCatalogProductListFragmentToOfferManualFragment(offer, fromRedirect,
        inclusionTypeCode)

    /**
     * Takes the same arguments as the self action but gets its action id and Bundle from
     * MainMenuNavigationDirections, so this screen can reach the list destination through the
     * global graph.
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
        subGroupId, hasLucky, sectionName, externalOfferId, fromRedirect, subgroupDescription,
        keepState, groupId, isStoreVision, inclusionTypeCode)

    /**
     * The offer-taking global actions have the same argument shape as the local offer actions, but
     * their id and Bundle come from the global directions.
     */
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
     * offerList is a non-null array and has no default, so every caller must supply one; only
     * inclusionTypeCode may be left out and then becomes 0.
     */
    public fun actionGlobalRedirectOfferFragment(offerList: Array<Offer>, inclusionTypeCode: Int =
        0): NavDirections =
        MainMenuNavigationDirections.actionGlobalRedirectOfferFragment(offerList,
        inclusionTypeCode)

    /**
     * Carries no arguments, so the cart screen receives nothing from this screen.
     */
    public fun actionGlobalShoppingCartFragment(): NavDirections =
        MainMenuNavigationDirections.actionGlobalShoppingCartFragment()
  }
}
