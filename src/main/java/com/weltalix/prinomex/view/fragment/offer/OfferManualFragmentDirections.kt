/*
 * Builds the navigation requests that leave the manual offer screen. Each companion factory wraps
 * its arguments in a private data class that implements NavDirections. That class pairs a fixed
 * R.id action with a Bundle, which getArguments builds only when it is called. A caller hands the
 * returned NavDirections to a NavController, which reads both. Global actions are not built here:
 * their factories pass their arguments on unchanged to MainMenuNavigationDirections. Bundle keys
 * must match the argument names the destination screens read.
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
 * The constructor is private and nothing here creates an instance, so callers reach the factories
 * only through the companion object.
 */
class OfferManualFragmentDirections private constructor() {
  /**
   * Holds the nine catalog arguments. As a data class, its equality compares productList by array
   * reference, not by the arrays' contents.
   */
  private data class ActionOfferManualFragmentToCatalogProductListFragment(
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
    override fun getActionId(): Int = R.id.action_offerManualFragment_to_catalogProductListFragment

    /**
     * Suppresses the warning on casting the Product array to a Parcelable array. A null
     * productList is stored as a null entry under its key rather than being left out.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putParcelableArray("productList", this.productList as Array<Parcelable>?)
      result.putString("subGroupId", this.subGroupId)
      // Booleans are always written, so the destination receives the factory defaults (hasLucky
      // false, fromRedirect false, keepState true) even when the caller passed none of them.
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

  private data class ActionOfferManualFragmentToOfferManualMultipleBonusFragment(
    public val offer: Offer,
    public val fromRedirect: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int =
        R.id.action_offerManualFragment_to_offerManualMultipleBonusFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // Checks the Offer class at run time. Parcelable wins if Offer implements both interfaces,
      // and Serializable is the fallback. If Offer implements neither, the exception is thrown
      // when getArguments runs, not when the direction object is created.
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
   * Has the same arguments and bundle layout as the multiple bonus direction and differs only in
   * its action id.
   */
  private data class ActionOfferManualFragmentToAutomaticOfferFragment(
    public val offer: Offer,
    public val fromRedirect: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_offerManualFragment_to_automaticOfferFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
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
   * Carries the action from the manual offer screen back to itself, with another offer and
   * redirect flag in the new bundle.
   */
  private data class ActionOfferManualFragmentSelf(
    public val offer: Offer,
    public val fromRedirect: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_offerManualFragment_self

    @Suppress("CAST_NEVER_SUCCEEDS")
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
   * Matches the first catalog direction in its arguments and keys but uses a different action id.
   * A change to one catalog bundle must therefore be repeated in the other.
   */
  private data class ActionOfferManualFragmentToCatalogProductListFragment2(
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
    override fun getActionId(): Int = R.id.action_offerManualFragment_to_catalogProductListFragment2

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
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
      return result
    }
  }

  /**
   * The factories are the only way to obtain these directions, since every implementing class
   * above is private.
   */
  companion object {
    public fun
        /**
         * sectionName has no default, so it must be passed, even as null. Named arguments let
         * callers skip the defaults before it. For example, with subGroupId "12" and sectionName
         * "Promo", the result has hasLucky false, keepState true and the other strings null.
         */
        actionOfferManualFragmentToCatalogProductListFragment(productList: Array<Product>?,
        subGroupId: String?, hasLucky: Boolean = false, sectionName: String?,
        externalOfferId: String? = null, fromRedirect: Boolean = false, subgroupDescription: String?
        = null, keepState: Boolean = true, groupId: String? = null): NavDirections =
        ActionOfferManualFragmentToCatalogProductListFragment(productList, subGroupId, hasLucky,
        sectionName, externalOfferId, fromRedirect, subgroupDescription, keepState, groupId)

    public fun
        /**
         * The offer is required and non-null, so the bundle always holds an offer entry for the
         * multiple bonus screen.
         */
        actionOfferManualFragmentToOfferManualMultipleBonusFragment(offer: Offer, fromRedirect:
        Boolean = false): NavDirections =
        ActionOfferManualFragmentToOfferManualMultipleBonusFragment(offer, fromRedirect)

    /**
     * Builds the direction toward the automatic offer screen, with fromRedirect false unless set.
     */
    public fun actionOfferManualFragmentToAutomaticOfferFragment(offer: Offer, fromRedirect: Boolean
        = false): NavDirections = ActionOfferManualFragmentToAutomaticOfferFragment(offer,
        fromRedirect)

    /**
     * Returns the self action, used to show another offer on the same screen.
     */
    public fun actionOfferManualFragmentSelf(offer: Offer, fromRedirect: Boolean = false):
        NavDirections = ActionOfferManualFragmentSelf(offer, fromRedirect)

    public fun
        /**
         * Takes the same parameters and defaults as the first catalog factory, so either can be
         * swapped in without changing call sites.
         */
        actionOfferManualFragmentToCatalogProductListFragment2(productList: Array<Product>?,
        subGroupId: String?, hasLucky: Boolean = false, sectionName: String?, externalOfferId: String?
        = null, fromRedirect: Boolean = false, subgroupDescription: String? = null, keepState:
        Boolean = true, groupId: String? = null): NavDirections =
        ActionOfferManualFragmentToCatalogProductListFragment2(productList, subGroupId, hasLucky,
        sectionName, externalOfferId, fromRedirect, subgroupDescription, keepState, groupId)

    /**
     * Forwards every argument in the same order to MainMenuNavigationDirections. The returned
     * object comes from that class, not from the private types here.
     */
    public fun actionGlobalCatalogProductListFragment(productList: Array<Product>?, subGroupId:
        String?, hasLucky: Boolean = false, sectionName: String?, externalOfferId: String? = null,
        fromRedirect: Boolean = false, subgroupDescription: String? = null, keepState: Boolean =
        true, groupId: String? = null): NavDirections =
        MainMenuNavigationDirections.actionGlobalCatalogProductListFragment(productList, subGroupId,
        hasLucky, sectionName, externalOfferId, fromRedirect, subgroupDescription, keepState,
        groupId)

    /**
     * Returns the global automatic offer action, which differs from the local one above only in
     * where its action id is defined.
     */
    public fun actionGlobalAutomaticOfferFragment(offer: Offer, fromRedirect: Boolean = false):
        NavDirections = MainMenuNavigationDirections.actionGlobalAutomaticOfferFragment(offer,
        fromRedirect)

    /**
     * Gives the global route to the manual offer screen alongside the local self action.
     */
    public fun actionGlobalOfferManualFragment(offer: Offer, fromRedirect: Boolean = false):
        NavDirections = MainMenuNavigationDirections.actionGlobalOfferManualFragment(offer,
        fromRedirect)

    /**
     * Forwards offer and fromRedirect unchanged to the global multiple bonus action.
     */
    public fun actionGlobalOfferManualMultipleBonusFragment(offer: Offer, fromRedirect: Boolean =
        false): NavDirections =
        MainMenuNavigationDirections.actionGlobalOfferManualMultipleBonusFragment(offer, fromRedirect)

    /**
     * Takes a non-null array of offers and no fromRedirect flag, unlike the single offer actions.
     */
    public fun actionGlobalRedirectOfferFragment(offerList: Array<Offer>): NavDirections =
        MainMenuNavigationDirections.actionGlobalRedirectOfferFragment(offerList)
  }
}
