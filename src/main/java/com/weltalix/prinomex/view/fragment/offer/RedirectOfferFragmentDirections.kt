/*
 * Builds the navigation actions that lead away from the redirect offer screen, each as a
 * NavDirections value that pairs an action id with a Bundle of arguments. Callers only use the
 * companion factory functions. For local actions these return private data classes; for global
 * actions they delegate to MainMenuNavigationDirections. When navigating, the Navigation component
 * reads getActionId to choose the destination and getArguments to build the bundle it receives, so
 * the string keys here must match the argument names the destinations read.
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
 * The private constructor means the class is never instantiated, and everything is reached through
 * the companion object.
 */
class RedirectOfferFragmentDirections private constructor() {
  /**
   * Carries a required offer to the manual multiple bonus screen, and fromRedirect is false unless
   * the caller sets it.
   */
  private data class ActionRedirectOfferFragmentToOfferManualMultipleBonusFragment(
    val offer: Offer,
    val fromRedirect: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_redirectOfferFragment_to_offerManualMultipleBonusFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The check runs on the Offer class, not on the instance, so every offer takes the same
      // branch. Parcelable wins if Offer implements both interfaces.
      if (Parcelable::class.java.isAssignableFrom(Offer::class.java)) {
        result.putParcelable("offer", this.offer as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Offer::class.java)) {
        result.putSerializable("offer", this.offer as Serializable)
      } else {
        // This throws only when getArguments runs during navigation, not when the factory builds
        // the action.
        throw UnsupportedOperationException(Offer::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // fromRedirect is always written, so the destination gets an explicit false when the caller
      // left the default.
      result.putBoolean("fromRedirect", this.fromRedirect)
      return result
    }
  }

  /**
   * The product list action carries nine arguments; only keepState defaults to true, while the
   * other flags default to false.
   */
  private data class ActionRedirectOfferFragmentToCatalogProductListFragment(
    val productList: Array<Product>?,
    val subGroupId: String?,
    val hasLucky: Boolean = false,
    val sectionName: String?,
    val externalOfferId: String? = null,
    val fromRedirect: Boolean = false,
    val subgroupDescription: String? = null,
    val keepState: Boolean = true,
    val groupId: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_redirectOfferFragment_to_catalogProductListFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Every key is put even when its value is null, so the bundle always holds all nine keys; a
      // null productList is stored as a null array entry.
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

  /**
   * Same shape and serialization rule as the manual multiple bonus action, but it targets the
   * automatic offer screen.
   */
  private data class ActionRedirectOfferFragmentToAutomaticOfferFragment(
    val offer: Offer,
    val fromRedirect: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_redirectOfferFragment_to_automaticOfferFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The class-level Parcelable or Serializable check works as in the other offer actions.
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
   * Same shape again, targeting the manual offer screen.
   */
  private data class ActionRedirectOfferFragmentToOfferManualFragment(
    val offer: Offer,
    val fromRedirect: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_redirectOfferFragment_to_offerManualFragment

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
   * groupId is the only non-null argument here; the subgroup id array and external offer id may be
   * omitted.
   */
  private data class ActionRedirectOfferFragmentToCatalogSubGroupListFragment(
    val groupId: String,
    val hasLucky: Boolean = false,
    val externalSubgroupIdList: Array<String>? = null,
    val externalOfferId: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_redirectOfferFragment_to_catalogSubGroupListFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("groupId", this.groupId)
      result.putBoolean("hasLucky", this.hasLucky)
      // A null externalSubgroupIdList is stored under its key as a null string array.
      result.putStringArray("externalSubgroupIdList", this.externalSubgroupIdList)
      result.putString("externalOfferId", this.externalOfferId)
      return result
    }
  }

  /**
   * Both arguments are optional, so this action can be built with no parameters and yields a
   * bundle of two null entries.
   */
  private data class ActionRedirectOfferFragmentToCatalogGroupListFragment(
    val groupIdList: Array<String>? = null,
    val externalOfferId: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_redirectOfferFragment_to_catalogGroupListFragment

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putStringArray("groupIdList", this.groupIdList)
      result.putString("externalOfferId", this.externalOfferId)
      return result
    }
  }

  /**
   * The factories return the NavDirections interface, so callers never see the private classes;
   * the parameter defaults match the data class defaults.
   */
  companion object {
    fun actionRedirectOfferFragmentToOfferManualMultipleBonusFragment(offer: Offer,
        fromRedirect: Boolean = false): NavDirections =
        ActionRedirectOfferFragmentToOfferManualMultipleBonusFragment(offer, fromRedirect)

    /**
     * sectionName is nullable but has no default, so callers must pass it, even as null. Named
     * arguments are needed to skip hasLucky and still set it.
     */
    fun actionRedirectOfferFragmentToCatalogProductListFragment(productList: Array<Product>?,
        subGroupId: String?, hasLucky: Boolean = false, sectionName: String?,
        externalOfferId: String? = null, fromRedirect: Boolean = false,
        subgroupDescription: String? = null, keepState: Boolean = true,
        groupId: String? = null): NavDirections =
        ActionRedirectOfferFragmentToCatalogProductListFragment(productList, subGroupId,
        hasLucky, sectionName, externalOfferId, fromRedirect, subgroupDescription, keepState,
        groupId)

    fun actionRedirectOfferFragmentToAutomaticOfferFragment(offer: Offer,
        fromRedirect: Boolean = false): NavDirections =
        ActionRedirectOfferFragmentToAutomaticOfferFragment(offer, fromRedirect)

    fun actionRedirectOfferFragmentToOfferManualFragment(offer: Offer, fromRedirect: Boolean =
        false): NavDirections = ActionRedirectOfferFragmentToOfferManualFragment(offer, fromRedirect)

    fun actionRedirectOfferFragmentToCatalogSubGroupListFragment(groupId: String, hasLucky: Boolean
        = false, externalSubgroupIdList: Array<String>? = null, externalOfferId: String? = null):
        NavDirections = ActionRedirectOfferFragmentToCatalogSubGroupListFragment(groupId, hasLucky,
        externalSubgroupIdList, externalOfferId)

    fun actionRedirectOfferFragmentToCatalogGroupListFragment(groupIdList: Array<String>? = null,
        externalOfferId: String? = null): NavDirections =
        ActionRedirectOfferFragmentToCatalogGroupListFragment(groupIdList, externalOfferId)

    /**
     * The global factories pass their parameters unchanged to MainMenuNavigationDirections, so the
     * action id and bundle come from there rather than from this class.
     */
    fun actionGlobalCatalogProductListFragment(productList: Array<Product>?, subGroupId: String?,
        hasLucky: Boolean = false, sectionName: String?, externalOfferId: String? = null,
        fromRedirect: Boolean = false, subgroupDescription: String? = null, keepState: Boolean =
        true, groupId: String? = null): NavDirections =
        MainMenuNavigationDirections.actionGlobalCatalogProductListFragment(productList, subGroupId,
        hasLucky, sectionName, externalOfferId, fromRedirect, subgroupDescription, keepState,
        groupId)

    fun actionGlobalAutomaticOfferFragment(offer: Offer, fromRedirect: Boolean = false):
        NavDirections = MainMenuNavigationDirections.actionGlobalAutomaticOfferFragment(offer,
        fromRedirect)

    fun actionGlobalOfferManualFragment(offer: Offer, fromRedirect: Boolean = false):
        NavDirections = MainMenuNavigationDirections.actionGlobalOfferManualFragment(offer,
        fromRedirect)

    fun actionGlobalOfferManualMultipleBonusFragment(offer: Offer, fromRedirect: Boolean = false):
        NavDirections = MainMenuNavigationDirections.actionGlobalOfferManualMultipleBonusFragment(offer, fromRedirect)

    /**
     * This is the only factory that takes an array of offers, and it has no local counterpart in
     * this class.
     */
    fun actionGlobalRedirectOfferFragment(offerList: Array<Offer>): NavDirections =
        MainMenuNavigationDirections.actionGlobalRedirectOfferFragment(offerList)
  }
}
