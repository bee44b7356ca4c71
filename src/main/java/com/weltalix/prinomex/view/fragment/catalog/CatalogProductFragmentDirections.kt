/*
 * Builds the navigation requests that leave the catalog product list screen: one that reopens the
 * same screen with new arguments, three that open offer screens, and global ones reachable from
 * anywhere. Each local request is a private data class that pairs a fixed action id with a Bundle.
 * The Bundle is assembled from its constructor values whenever arguments is read. Callers get
 * these only through the companion factories, typed as NavDirections, and hand them to a
 * NavController. The global factories only forward to MainMenuNavigationDirections, which supplies
 * the id and Bundle for those.
 */
package com.weltalix.prinomex.view.fragment.catalog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.weltalix.prinomex.MainMenuNavigationDirections
import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.Product
import java.io.Serializable

public class CatalogProductFragmentDirections private constructor() {
  /**
   * Reopens the product list screen on top of itself. Being a data class, two requests with equal
   * fields compare equal. The defaults leave keepState true and every other optional flag false or
   * null.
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
    public val groupId: String? = null
  ) : NavDirections {
    override public val actionId: Int = R.id.action_catalogProductListFragment_self

    override public val arguments: Bundle
      get() {
        // A new Bundle is built on every read, so changing it does not change this request. Each
        // key spells the matching argument name exactly, which is how the destination finds each
        // value.
        val result = Bundle()
        // The Array<Product> is passed where a Parcelable array is expected, so Product has to
        // implement Parcelable for this to compile. Null fields are stored under their key as
        // null, not left out.
        result.putParcelableArray("productList", this.productList)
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

  private data class ActionCatalogProductListFragmentToAutomaticOfferFragment(
    public val offer: Offer,
    public val fromRedirect: Boolean = false
  ) : NavDirections {
    override public val actionId: Int = R.id.action_catalogProductListFragment_to_automaticOfferFragment

    override public val arguments: Bundle
      get() {
        val result = Bundle()
        // The Offer check runs on each read of arguments, not at construction, so an unsupported
        // Offer type only fails when navigation reads the Bundle. Parcelable is tried first, so an
        // Offer implementing both interfaces is stored with putParcelable.
        if (Parcelable::class.java.isAssignableFrom(Offer::class.java)) {
          result.putParcelable("offer", this.offer as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Offer::class.java)) {
          result.putSerializable("offer", this.offer as Serializable)
        } else {
          throw UnsupportedOperationException(Offer::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // fromRedirect is written only after the offer branch succeeds. When the exception path is
        // taken, no Bundle is returned at all.
        result.putBoolean("fromRedirect", this.fromRedirect)
        return result
      }
  }

  private data class ActionCatalogProductListFragmentToOfferManualFragment(
    public val offer: Offer,
    public val fromRedirect: Boolean = false
  ) : NavDirections {
    override public val actionId: Int = R.id.action_catalogProductListFragment_to_offerManualFragment

    override public val arguments: Bundle
      get() {
        val result = Bundle()
        // Uses the same "offer" key and the same Parcelable-then-Serializable order as the
        // automatic offer request. Only the action id separates these three offer requests.
        if (Parcelable::class.java.isAssignableFrom(Offer::class.java)) {
          result.putParcelable("offer", this.offer as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Offer::class.java)) {
          result.putSerializable("offer", this.offer as Serializable)
        } else {
          throw UnsupportedOperationException(Offer::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("fromRedirect", this.fromRedirect)
        return result
      }
  }

  private data class ActionCatalogProductListFragmentToOfferManualMultipleBonusFragment(
    public val offer: Offer,
    public val fromRedirect: Boolean = false
  ) : NavDirections {
    override public val actionId: Int = R.id.action_catalogProductListFragment_to_offerManualMultipleBonusFragment

    override public val arguments: Bundle
      get() {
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
        return result
      }
  }

  /**
   * The factories are the only way in, since the request classes are private. Callers see just
   * NavDirections and cannot read fields back.
   */
  public companion object {
    /**
     * sectionName has no default and comes after hasLucky, which does. To leave hasLucky at false,
     * a caller must pass sectionName by name.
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
      groupId: String? = null
    ): NavDirections = ActionCatalogProductListFragmentSelf(productList, subGroupId,
        hasLucky, sectionName, externalOfferId, fromRedirect, subgroupDescription, keepState,
        groupId)

    public fun actionCatalogProductListFragmentToAutomaticOfferFragment(offer: Offer,
        fromRedirect: Boolean = false): NavDirections =
        ActionCatalogProductListFragmentToAutomaticOfferFragment(offer, fromRedirect)

    public fun actionCatalogProductListFragmentToOfferManualFragment(offer: Offer,
        fromRedirect: Boolean = false): NavDirections =
        ActionCatalogProductListFragmentToOfferManualFragment(offer, fromRedirect)

    public fun actionCatalogProductListFragmentToOfferManualMultipleBonusFragment(offer: Offer,
        fromRedirect: Boolean = false): NavDirections =
        ActionCatalogProductListFragmentToOfferManualMultipleBonusFragment(offer, fromRedirect)

    public
        /**
         * Forwards every value unchanged, with the same defaults as the local self action. Any
         * difference in the resulting action id or Bundle comes from MainMenuNavigationDirections.
         */
        fun actionGlobalCatalogProductListFragment(productList: Array<Product>?, subGroupId: String?,
        hasLucky: Boolean = false, sectionName: String?, externalOfferId: String?
        = null, fromRedirect: Boolean = false, subgroupDescription: String? = null, keepState:
        Boolean = true, groupId: String? = null): NavDirections =
        MainMenuNavigationDirections.actionGlobalCatalogProductListFragment(productList, subGroupId,
        hasLucky, sectionName, externalOfferId, fromRedirect, subgroupDescription, keepState,
        groupId)

    public fun actionGlobalAutomaticOfferFragment(offer: Offer, fromRedirect: Boolean = false):
        NavDirections = MainMenuNavigationDirections.actionGlobalAutomaticOfferFragment(offer,
        fromRedirect)

    public fun actionGlobalOfferManualFragment(offer: Offer, fromRedirect: Boolean = false):
        NavDirections = MainMenuNavigationDirections.actionGlobalOfferManualFragment(offer,
        fromRedirect)

    public fun actionGlobalOfferManualMultipleBonusFragment(offer: Offer, fromRedirect: Boolean =
        false): NavDirections =
        MainMenuNavigationDirections.actionGlobalOfferManualMultipleBonusFragment(offer,
        fromRedirect)

    /**
     * Takes a non-null offer list with no default. An empty array is forwarded as given.
     */
    public fun actionGlobalRedirectOfferFragment(offerList: Array<Offer>): NavDirections =
        MainMenuNavigationDirections.actionGlobalRedirectOfferFragment(offerList)
  }
}
