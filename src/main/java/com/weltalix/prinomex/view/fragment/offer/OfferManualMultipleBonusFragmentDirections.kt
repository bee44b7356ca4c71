/*
 * Builds navigation requests that lead away from the multiple-bonus manual offer screen. Each
 * companion factory wraps its arguments in a private NavDirections value. That value's getActionId
 * names the navigation action, and its getArguments copies the same values into a Bundle under
 * keys spelled exactly like the parameter names. Instances hold only their constructor values and
 * share no state. The factories named Global build no object of their own and forward their
 * arguments unchanged to MainMenuNavigationDirections.
 */
package com.weltalix.prinomex.view.fragment.offer

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.weltalix.prinomex.MainMenuNavigationDirections
import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.Product
import java.io.Serializable

/**
 * The constructor is private, so the class is never instantiated and all access goes through the
 * companion object.
 */
class OfferManualMultipleBonusFragmentDirections private constructor() {
  /**
   * As a data class it compares by its field values, so two requests with the same arguments are
   * equal; its defaults repeat those of the matching factory.
   */
  private data class ActionOfferManualMultipleBonusFragmentToCatalogProductListFragment(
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
    override fun getActionId(): Int =
        R.id.action_offerManualMultipleBonusFragment_to_catalogProductListFragment

    /**
     * Null strings and a null productList are still written as entries under their keys. With only
     * the required arguments given, the bundle holds hasLucky=false, fromRedirect=false and
     * keepState=true.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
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

  private data class ActionOfferManualMultipleBonusFragmentToOfferManualFragment(
    public val offer: Offer,
    public val fromRedirect: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_offerManualMultipleBonusFragment_to_offerManualFragment

    @Suppress("CAST_NEEDS_TEMPORARY_VARIABLE")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // The check runs on the Offer class rather than on the instance, so every call for a given
      // build takes the same branch, and Parcelable wins when Offer implements both.
      if (Parcelable::class.java.isAssignableFrom(Offer::class.java)) {
        result.putParcelable("offer", this.offer as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Offer::class.java)) {
        result.putSerializable("offer", this.offer as Serializable)
      } else {
        // This is reached only when Offer implements neither interface, and the exception then
        // comes from getArguments rather than from the factory that built the request.
        throw UnsupportedOperationException(Offer::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // fromRedirect is written only after the offer branch succeeds, so a bundle without an offer
      // is never returned.
      result.putBoolean("fromRedirect", this.fromRedirect)
      return result
    }
  }

  /**
   * This has the same fields and bundle layout as the manual-offer request above; only the action
   * id differs.
   */
  private data class ActionOfferManualMultipleBonusFragmentToAutomaticOfferFragment(
    public val offer: Offer,
    public val fromRedirect: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_offerManualMultipleBonusFragment_to_automaticOfferFragment

    @Suppress("CAST_NEEDS_TEMPORARY_VARIABLE")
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
      return result
    }
  }

  /**
   * This points back at the current destination, so the screen can open again with a different
   * offer under the same two keys.
   */
  private data class ActionOfferManualMultipleBonusFragmentSelf(
    public val offer: Offer,
    public val fromRedirect: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_offerManualMultipleBonusFragment_self

    @Suppress("CAST_NEEDS_TEMPORARY_VARIABLE")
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
      return result
    }
  }

  public companion object {
    /**
     * sectionName has no default but follows a defaulted parameter, so it must be passed by name
     * or with hasLucky supplied before it, for example (list, "12", false, "Deals").
     */
    public fun actionOfferManualMultipleBonusFragmentToCatalogProductListFragment(
      productList: Array<Product>?,
      subGroupId: String?,
      hasLucky: Boolean = false,
      sectionName: String?,
      externalOfferId: String? = null,
      fromRedirect: Boolean = false,
      subgroupDescription: String? = null,
      keepState: Boolean = true,
      groupId: String? = null
    ): NavDirections =
        ActionOfferManualMultipleBonusFragmentToCatalogProductListFragment(productList, subGroupId,
        hasLucky, sectionName, externalOfferId, fromRedirect, subgroupDescription, keepState, groupId)

    /**
     * Omitting fromRedirect yields a bundle with fromRedirect=false next to the offer.
     */
    public fun actionOfferManualMultipleBonusFragmentToOfferManualFragment(offer: Offer,
        fromRedirect: Boolean = false): NavDirections =
        ActionOfferManualMultipleBonusFragmentToOfferManualFragment(offer, fromRedirect)

    public fun actionOfferManualMultipleBonusFragmentToAutomaticOfferFragment(offer: Offer,
        fromRedirect: Boolean = false): NavDirections =
        ActionOfferManualMultipleBonusFragmentToAutomaticOfferFragment(offer, fromRedirect)

    public fun actionOfferManualMultipleBonusFragmentSelf(offer: Offer, fromRedirect: Boolean =
        false): NavDirections = ActionOfferManualMultipleBonusFragmentSelf(offer, fromRedirect)

    /**
     * This returns whatever MainMenuNavigationDirections builds for the same nine arguments, with
     * identical defaults, so a global action can be reached from this screen.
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
      groupId: String? = null
    ): NavDirections =
        MainMenuNavigationDirections.actionGlobalCatalogProductListFragment(productList, subGroupId,
        hasLucky, sectionName, externalOfferId, fromRedirect, subgroupDescription, keepState, groupId)

    /**
     * This forwards to the main menu's automatic-offer action instead of the local one built by
     * actionOfferManualMultipleBonusFragmentToAutomaticOfferFragment.
     */
    public fun actionGlobalAutomaticOfferFragment(offer: Offer, fromRedirect: Boolean = false):
        NavDirections = MainMenuNavigationDirections.actionGlobalAutomaticOfferFragment(offer,
        fromRedirect)

    public fun actionGlobalOfferManualFragment(offer: Offer, fromRedirect: Boolean = false):
        NavDirections = MainMenuNavigationDirections.actionGlobalOfferManualFragment(offer,
        fromRedirect)

    public fun actionGlobalOfferManualMultipleBonusFragment(offer: Offer, fromRedirect: Boolean =
        false): NavDirections =
        MainMenuNavigationDirections.actionGlobalOfferManualMultipleBonusFragment(offer, fromRedirect)

    /**
     * This is the only factory that takes an array of offers and has no fromRedirect parameter.
     */
    public fun actionGlobalRedirectOfferFragment(offerList: Array<Offer>): NavDirections =
        MainMenuNavigationDirections.actionGlobalRedirectOfferFragment(offerList)
  }
}
