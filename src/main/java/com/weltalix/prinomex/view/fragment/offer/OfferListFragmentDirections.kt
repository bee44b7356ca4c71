/*
 * Builds the NavDirections objects that the offer list screen hands to the Navigation component.
 * Each companion factory pairs a navigation action id with the values that destination receives.
 * Actions with no data return a plain ActionOnlyNavDirections. Actions with data wrap their values
 * in one of the private data classes below, whose getArguments packs them into a Bundle under
 * fixed string keys. The global actions only forward to MainMenuNavigationDirections and return
 * whatever it builds.
 */
package com.weltalix.prinomex.view.fragment.offer

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.weltalix.prinomex.MainMenuNavigationDirections
import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.Product
import java.io.Serializable

/**
 * The private constructor stops anyone from creating an instance, so callers use the companion
 * functions directly, for example
 * OfferListFragmentDirections.actionOfferListFragmentToForYouFragment().
 */
class OfferListFragmentDirections private constructor() {
  companion object {
    /**
     * Action-only directions carry just the R.id action, so the destination gets no arguments from
     * this side.
     */
    fun actionSalesFragmentToUserDataFragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_salesFragment_to_userDataFragment2)

    fun actionSalesFragmentToBIGraphicsWebViewFragment32(): NavDirections =
        ActionOnlyNavDirections(R.id.action_salesFragment_to_BIGraphicsWebViewFragment32)

    fun actionSalesFragmentToShoppingCartFragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_salesFragment_to_shoppingCartFragment2)

    /**
     * Both parameters default to null. A call with no arguments still yields a Bundle holding both
     * keys, each mapped to null, rather than leaving the keys out.
     */
    fun actionOfferListFragmentToCatalogGroupListFragment(
      groupIdList: Array<String>? = null,
      externalOfferId: String? = null
    ): NavDirections = ActionOfferListFragmentToCatalogGroupListFragment(groupIdList, externalOfferId)

    /**
     * The offer is required and cannot be null. Only fromRedirect has a default, which is false.
     */
    fun actionOfferListFragmentToAutomaticOfferFragment(offer: Offer,
        fromRedirect: Boolean = false): NavDirections = ActionOfferListFragmentToAutomaticOfferFragment(offer,
        fromRedirect)

    fun actionOfferListFragmentToOfferManualFragment(offer: Offer,
        fromRedirect: Boolean = false): NavDirections = ActionOfferListFragmentToOfferManualFragment(offer, fromRedirect)

    fun actionOfferListFragmentToForYouFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_offerListFragment_to_forYouFragment)

    /**
     * productList, subGroupId and sectionName have no defaults, so callers must pass them even
     * when they are null. Because sectionName follows the defaulted hasLucky, a positional call
     * must also supply hasLucky; named arguments can skip it. keepState defaults to true, unlike
     * the other flags.
     */
    fun actionOfferListFragmentToCatalogProductListFragment(
      productList: Array<Product>?,
      subGroupId: String?,
      hasLucky: Boolean = false,
      sectionName: String?,
      externalOfferId: String? = null,
      fromRedirect: Boolean = false,
      subgroupDescription: String? = null,
      keepState: Boolean = true,
      groupId: String? = null
    ): NavDirections = ActionOfferListFragmentToCatalogProductListFragment(productList, subGroupId, hasLucky,
        sectionName, externalOfferId, fromRedirect, subgroupDescription, keepState, groupId)

    fun actionOfferListFragmentToOfferManualMultipleBonusFragment(offer: Offer,
        fromRedirect: Boolean = false): NavDirections =
        ActionOfferListFragmentToOfferManualMultipleBonusFragment(offer, fromRedirect)

    fun actionOfferListFragmentToCatalogSubGroupListFragment(
      groupId: String,
      hasLucky: Boolean = false,
      externalSubgroupIdList: Array<String>? = null,
      externalOfferId: String? = null
    ): NavDirections = ActionOfferListFragmentToCatalogSubGroupListFragment(groupId, hasLucky, externalSubgroupIdList,
        externalOfferId)

    /**
     * Takes the same parameters and defaults as the local catalog product list action, but the
     * action id comes from MainMenuNavigationDirections rather than from this class.
     */
    fun actionGlobalCatalogProductListFragment(
      productList: Array<Product>?,
      subGroupId: String?,
      hasLucky: Boolean = false,
      sectionName: String?,
      externalOfferId: String? = null,
      fromRedirect: Boolean = false,
      subgroupDescription: String? = null,
      keepState: Boolean = true,
      groupId: String? = null
    ): NavDirections = MainMenuNavigationDirections.actionGlobalCatalogProductListFragment(productList, subGroupId,
        hasLucky, sectionName, externalOfferId, fromRedirect, subgroupDescription, keepState, groupId)

    fun actionGlobalAutomaticOfferFragment(offer: Offer,
        fromRedirect: Boolean = false): NavDirections =
        MainMenuNavigationDirections.actionGlobalAutomaticOfferFragment(offer, fromRedirect)

    fun actionGlobalOfferManualFragment(offer: Offer, fromRedirect: Boolean = false): NavDirections =
        MainMenuNavigationDirections.actionGlobalOfferManualFragment(offer, fromRedirect)

    fun actionGlobalOfferManualMultipleBonusFragment(offer: Offer,
        fromRedirect: Boolean = false): NavDirections =
        MainMenuNavigationDirections.actionGlobalOfferManualMultipleBonusFragment(offer, fromRedirect)

    /**
     * The offer array has no default and cannot be null.
     */
    fun actionGlobalRedirectOfferFragment(offerList: Array<Offer>): NavDirections =
        MainMenuNavigationDirections.actionGlobalRedirectOfferFragment(offerList)
  }

  /**
   * As a data class, it derives equals, hashCode and toString from its two fields. Its action id
   * points at the local catalog group list action.
   */
  private data class ActionOfferListFragmentToCatalogGroupListFragment(
    val groupIdList: Array<String>? = null,
    val externalOfferId: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_offerListFragment_to_catalogGroupListFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // A null groupIdList is stored as a null entry, so the key is present even when no ids
        // were passed.
        result.putStringArray("groupIdList", this.groupIdList)
        result.putString("externalOfferId", this.externalOfferId)
        return result
      }
  }

  private data class ActionOfferListFragmentToAutomaticOfferFragment(
    val offer: Offer,
    val fromRedirect: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_offerListFragment_to_automaticOfferFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The check runs on the Offer class, not on the instance, so the same branch is taken on
        // every call. Parcelable is tried first, so a class that implements both interfaces is
        // stored as a Parcelable. The cast cannot fail because the check has already confirmed
        // Offer's type.
        if (Parcelable::class.java.isAssignableFrom(Offer::class.java)) {
          result.putParcelable("offer", this.offer as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Offer::class.java)) {
          result.putSerializable("offer", this.offer as Serializable)
        } else {
          // If Offer implements neither interface, this throws when the Bundle is built, that is,
          // when navigation asks for the arguments, and no offer is sent.
          throw UnsupportedOperationException(Offer::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("fromRedirect", this.fromRedirect)
        return result
      }
  }

  private data class ActionOfferListFragmentToOfferManualFragment(
    val offer: Offer,
    val fromRedirect: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_offerListFragment_to_offerManualFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // This uses the same class-level choice between Parcelable and Serializable as the
        // automatic offer action; only the action id differs.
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
   * The field order mirrors the positional call in the companion factory. Several fields share the
   * type String? (subGroupId, sectionName, externalOfferId, subgroupDescription, groupId), so
   * reordering them here without changing that call would still compile but silently swap values.
   */
  private data class ActionOfferListFragmentToCatalogProductListFragment(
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
    override fun getActionId(): Int = R.id.action_offerListFragment_to_catalogProductListFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // This compiles only because Product is a Parcelable type. A null productList is stored as
        // a null entry under the key.
        result.putParcelableArray("productList", this.productList)
        result.putString("subGroupId", this.subGroupId)
        result.putBoolean("hasLucky", this.hasLucky)
        result.putString("sectionName", this.sectionName)
        result.putString("externalOfferId", this.externalOfferId)
        result.putBoolean("fromRedirect", this.fromRedirect)
        result.putString("subgroupDescription", this.subgroupDescription)
        // Unless a caller passes false, the Bundle carries keepState as true.
        result.putBoolean("keepState", this.keepState)
        result.putString("groupId", this.groupId)
        return result
      }
  }

  private data class ActionOfferListFragmentToOfferManualMultipleBonusFragment(
    val offer: Offer,
    val fromRedirect: Boolean = false
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_offerListFragment_to_offerManualMultipleBonusFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        // This repeats the class-level Parcelable-then-Serializable choice used by the other offer
        // actions, so the branch depends only on how Offer is declared.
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
   * groupId is the only non-nullable value here, so this action always carries a real group id.
   * The remaining fields default to false or null.
   */
  private data class ActionOfferListFragmentToCatalogSubGroupListFragment(
    val groupId: String,
    val hasLucky: Boolean = false,
    val externalSubgroupIdList: Array<String>? = null,
    val externalOfferId: String? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_offerListFragment_to_catalogSubGroupListFragment

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("groupId", this.groupId)
        result.putBoolean("hasLucky", this.hasLucky)
        // When no external subgroup ids are given, the key is stored with a null value rather than
        // an empty array.
        result.putStringArray("externalSubgroupIdList", this.externalSubgroupIdList)
        result.putString("externalOfferId", this.externalOfferId)
        return result
      }
  }
}
