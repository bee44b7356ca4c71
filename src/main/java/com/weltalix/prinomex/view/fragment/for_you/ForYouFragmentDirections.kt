/*
 * Builds the navigation requests that leave the For You screen. Each private data class holds one
 * route's arguments, returns that route's action id and packs its fields into a Bundle under fixed
 * string keys. The companion functions are the only way to create these objects, and each returns
 * the plain NavDirections interface. The global-action functions build nothing themselves: they
 * pass their arguments, in the same order, to MainMenuNavigationDirections.
 */
package com.weltalix.prinomex.view.fragment.for_you

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Offer
import java.io.Serializable

/**
 * The private constructor means the class is never instantiated. All access goes through the
 * companion object.
 */
class ForYouFragmentDirections private constructor() {
  /**
   * Holds the arguments for the catalog product list route that starts from the For You nav
   * controller. Equality comes from the data class and compares productList by array reference,
   * not by contents, so two instances with equal-content arrays are not equal.
   */
  private data class ActionForYouNavControllerToCatalogProductListFragment(
    val productList: Array<com.weltalix.prinomex.model.Product>?,
    val subGroupId: String?,
    val hasLucky: Boolean = false,
    val sectionName: String?,
    val externalOfferId: String? = null,
    val fromRedirect: Boolean = false,
    val subgroupDescription: String? = null,
    val keepState: Boolean = true,
    val groupId: String? = null
  ) : NavDirections {
    /**
     * This id names the navigation action, and the navigation graph decides which destination it
     * leads to.
     */
    override fun getActionId(): Int =
        R.id.action_forYouNavController_to_catalogProductListFragment

    /**
     * Builds a new Bundle on every call. Null values such as subGroupId or productList are stored
     * as null entries under their keys, not left out. The key strings must match the argument
     * names the destination reads. If one is renamed on a single side, that value is silently
     * missing there. Passing Array<Product> to putParcelableArray compiles only because Product is
     * a Parcelable subtype.
     */
    override fun getArguments(): Bundle = Bundle().apply {
      putParcelableArray("productList", this@ActionForYouNavControllerToCatalogProductListFragment.productList)
      putString("subGroupId", this@ActionForYouNavControllerToCatalogProductListFragment.subGroupId)
      putBoolean("hasLucky", this@ActionForYouNavControllerToCatalogProductListFragment.hasLucky)
      putString("sectionName", this@ActionForYouNavControllerToCatalogProductListFragment.sectionName)
      putString("externalOfferId",
          this@ActionForYouNavControllerToCatalogProductListFragment.externalOfferId)
      putBoolean("fromRedirect", this@ActionForYouNavControllerToCatalogProductListFragment.fromRedirect)
      putString("subgroupDescription",
          this@ActionForYouNavControllerToCatalogProductListFragment.subgroupDescription)
      putBoolean("keepState", this@ActionForYouNavControllerToCatalogProductListFragment.keepState)
      putString("groupId", this@ActionForYouNavControllerToCatalogProductListFragment.groupId)
    }
  }

  /**
   * Holds an Offer and a fromRedirect flag for the manual multiple-bonus offer route.
   */
  private data class ActionForYouFragmentToOfferManualMultipleBonusFragment(
    val offer: com.weltalix.prinomex.model.Offer,
    val fromRedirect: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_forYouFragment_to_offerManualMultipleBonusFragment

    override fun getArguments(): Bundle = Bundle().apply {
      // The Offer class is checked at run time, each time the arguments are built, not when the
      // object is created. Parcelable is tried first, then Serializable. If Offer implements both,
      // it is stored with putParcelable. If it implements neither, this call throws
      // UnsupportedOperationException and the Bundle is never returned.
      if (Parcelable::class.java.isAssignableFrom(Offer::class.java)) {
        putParcelable("offer", this@ActionForYouFragmentToOfferManualMultipleBonusFragment.offer as
            Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Offer::class.java)) {
        putSerializable("offer", this@ActionForYouFragmentToOfferManualMultipleBonusFragment.offer
            as Serializable)
      } else {
        throw UnsupportedOperationException(Offer::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The flag is added only after the offer branch succeeds. Its default of false means the
      // screen was opened normally rather than through the redirect flow.
      putBoolean("fromRedirect", this@ActionForYouFragmentToOfferManualMultipleBonusFragment.fromRedirect)
    }
  }

  /**
   * This class matches the multiple-bonus route in fields and packing. Only the action id differs,
   * so it reaches the manual offer destination.
   */
  private data class ActionForYouFragmentToOfferManualFragment(
    val offer: com.weltalix.prinomex.model.Offer,
    val fromRedirect: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_forYouFragment_to_offerManualFragment

    /**
     * Uses the same Parcelable-then-Serializable choice for the offer as the other offer routes.
     * Any change to that choice must be made in all three classes.
     */
    override fun getArguments(): Bundle = Bundle().apply {
      if (Parcelable::class.java.isAssignableFrom(Offer::class.java)) {
        putParcelable("offer", this@ActionForYouFragmentToOfferManualFragment.offer as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Offer::class.java)) {
        putSerializable("offer", this@ActionForYouFragmentToOfferManualFragment.offer as
            Serializable)
      } else {
        throw UnsupportedOperationException(Offer::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      putBoolean("fromRedirect", this@ActionForYouFragmentToOfferManualFragment.fromRedirect)
    }
  }

  /**
   * Carries the same offer and flag to the automatic offer destination. Only the action id sets it
   * apart.
   */
  private data class ActionForYouFragmentToAutomaticOfferFragment(
    val offer: com.weltalix.prinomex.model.Offer,
    val fromRedirect: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_forYouFragment_to_automaticOfferFragment

    override fun getArguments(): Bundle = Bundle().apply {
      if (Parcelable::class.java.isAssignableFrom(Offer::class.java)) {
        putParcelable("offer", this@ActionForYouFragmentToAutomaticOfferFragment.offer as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Offer::class.java)) {
        putSerializable("offer", this@ActionForYouFragmentToAutomaticOfferFragment.offer as
            Serializable)
      } else {
        throw UnsupportedOperationException(Offer::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      putBoolean("fromRedirect", this@ActionForYouFragmentToAutomaticOfferFragment.fromRedirect)
    }
  }

  /**
   * Has the same nine arguments, defaults and keys as the nav-controller variant above. Only the
   * action id differs, because this route starts from the For You fragment itself.
   */
  private data class ActionForYouFragmentToCatalogProductListFragment(
    val productList: Array<com.weltalix.prinomex.model.Product>?,
    val subGroupId: String?,
    val hasLucky: Boolean = false,
    val sectionName: String?,
    val externalOfferId: String? = null,
    val fromRedirect: Boolean = false,
    val subgroupDescription: String? = null,
    val keepState: Boolean = true,
    val groupId: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_forYouFragment_to_catalogProductListFragment

    /**
     * Packs fields in the same order and under the same keys as the other catalog route. For
     * example, keepState defaults to true, so a caller that omits it still sends keepState=true.
     */
    override fun getArguments(): Bundle = Bundle().apply {
      putParcelableArray("productList", this@ActionForYouFragmentToCatalogProductListFragment.productList)
      putString("subGroupId", this@ActionForYouFragmentToCatalogProductListFragment.subGroupId)
      putBoolean("hasLucky", this@ActionForYouFragmentToCatalogProductListFragment.hasLucky)
      putString("sectionName", this@ActionForYouFragmentToCatalogProductListFragment.sectionName)
      putString("externalOfferId", this@ActionForYouFragmentToCatalogProductListFragment.externalOfferId)
      putBoolean("fromRedirect", this@ActionForYouFragmentToCatalogProductListFragment.fromRedirect)
      putString("subgroupDescription",
          this@ActionForYouFragmentToCatalogProductListFragment.subgroupDescription)
      putBoolean("keepState", this@ActionForYouFragmentToCatalogProductListFragment.keepState)
      putString("groupId", this@ActionForYouFragmentToCatalogProductListFragment.groupId)
    }
  }

  /**
   * Factory functions whose defaults mirror the data class defaults. Callers need only the
   * required arguments. For the catalog routes these are productList, subGroupId and sectionName,
   * all nullable but with no default.
   */
  companion object {
    /**
     * Returns the private class typed as NavDirections, so callers cannot read the fields back.
     */
    fun actionForYouNavControllerToCatalogProductListFragment(
      productList: Array<com.weltalix.prinomex.model.Product>?,
      subGroupId: String?,
      hasLucky: Boolean = false,
      sectionName: String?,
      externalOfferId: String? = null,
      fromRedirect: Boolean = false,
      subgroupDescription: String? = null,
      keepState: Boolean = true,
      groupId: String? = null
    ): NavDirections =
        ActionForYouNavControllerToCatalogProductListFragment(productList, subGroupId, hasLucky,
        sectionName, externalOfferId, fromRedirect, subgroupDescription, keepState, groupId)

    /**
     * Because offer is non-null, the only run-time failure is the Offer type check, which happens
     * when the arguments are built.
     */
    fun actionForYouFragmentToOfferManualMultipleBonusFragment(
      offer: com.weltalix.prinomex.model.Offer,
      fromRedirect: Boolean = false
    ): NavDirections = ActionForYouFragmentToOfferManualMultipleBonusFragment(offer, fromRedirect)

    fun actionForYouFragmentToOfferManualFragment(
      offer: com.weltalix.prinomex.model.Offer,
      fromRedirect: Boolean = false
    ): NavDirections = ActionForYouFragmentToOfferManualFragment(offer, fromRedirect)

    fun actionForYouFragmentToAutomaticOfferFragment(
      offer: com.weltalix.prinomex.model.Offer,
      fromRedirect: Boolean = false
    ): NavDirections = ActionForYouFragmentToAutomaticOfferFragment(offer, fromRedirect)

    fun actionForYouFragmentToCatalogProductListFragment(
      productList: Array<com.weltalix.prinomex.model.Product>?,
      subGroupId: String?,
      hasLucky: Boolean = false,
      sectionName: String?,
      externalOfferId: String? = null,
      fromRedirect: Boolean = false,
      subgroupDescription: String? = null,
      keepState: Boolean = true,
      groupId: String? = null
    ): NavDirections =
        ActionForYouFragmentToCatalogProductListFragment(productList, subGroupId, hasLucky,
        sectionName, externalOfferId, fromRedirect, subgroupDescription, keepState, groupId)

    /**
     * Delegates to the app-wide global action, passing all nine values positionally. A parameter
     * reorder on either side must be copied here.
     */
    fun actionGlobalCatalogProductListFragment(
      productList: Array<com.weltalix.prinomex.model.Product>?,
      subGroupId: String?,
      hasLucky: Boolean = false,
      sectionName: String?,
      externalOfferId: String? = null,
      fromRedirect: Boolean = false,
      subgroupDescription: String? = null,
      keepState: Boolean = true,
      groupId: String? = null
    ): NavDirections =
        com.weltalix.prinomex.MainMenuNavigationDirections.actionGlobalCatalogProductListFragment(productList,
        subGroupId, hasLucky, sectionName, externalOfferId, fromRedirect, subgroupDescription,
        keepState, groupId)

    /**
     * Forwards to the global automatic offer action instead of the For You-specific one. The
     * action id therefore comes from the app-wide definition.
     */
    fun actionGlobalAutomaticOfferFragment(
      offer: com.weltalix.prinomex.model.Offer,
      fromRedirect: Boolean = false
    ): NavDirections =
        com.weltalix.prinomex.MainMenuNavigationDirections.actionGlobalAutomaticOfferFragment(offer,
        fromRedirect)

    fun actionGlobalOfferManualFragment(
      offer: com.weltalix.prinomex.model.Offer,
      fromRedirect: Boolean = false
    ): NavDirections =
        com.weltalix.prinomex.MainMenuNavigationDirections.actionGlobalOfferManualFragment(offer,
        fromRedirect)

    /**
     * Has the same two-argument shape as the other offer routes and forwards unchanged to the
     * global action.
     */
    fun actionGlobalOfferManualMultipleBonusFragment(
      offer: com.weltalix.prinomex.model.Offer,
      fromRedirect: Boolean = false
    ): NavDirections =
        com.weltalix.prinomex.MainMenuNavigationDirections.actionGlobalOfferManualMultipleBonusFragment(offer,
        fromRedirect)

    /**
     * The only route that takes a whole array of offers. It has no defaults, so the caller must
     * always supply the array.
     */
    fun actionGlobalRedirectOfferFragment(offerList: Array<com.weltalix.prinomex.model.Offer>):
        NavDirections =
        com.weltalix.prinomex.MainMenuNavigationDirections.actionGlobalRedirectOfferFragment(offerList)
  }
}
