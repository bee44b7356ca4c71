/*
 * Builds the NavDirections used to leave the user data screen, each pairing an action resource id
 * with a Bundle of arguments. Actions that carry arguments get private data classes whose
 * arguments getter builds a new Bundle on every read. Actions with no arguments use
 * ActionOnlyNavDirections. Global actions pass their parameters unchanged to
 * MainMenuNavigationDirections. Callers reach all of this only through the companion object's
 * factory functions.
 */
package com.weltalix.prinomex.view.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.weltalix.prinomex.MainMenuNavigationDirections
import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.Charter
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.Product

/**
 * The private constructor prevents instances, so the companion functions are the only entry
 * points.
 */
class UserDataFragmentDirections private constructor() {
  private data class ActionUserDataFragmentToFinancialFragment(
    public val filteredCharterList: Array<Charter>? = null
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.action_userDataFragment_to_financialFragment

    /**
     * The Bundle keys match the constructor parameter names. A null filteredCharterList is still
     * written under its key as a null entry, not left out.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putParcelableArray("filteredCharterList", this.filteredCharterList)
        return result
      }
  }

  /**
   * The companion default matches this default of -1, so callers that omit destination still send
   * a value.
   */
  private data class ActionUserDataFragmentToMainActivity(
    public val destination: Int = -1
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.action_userDataFragment_to_mainActivity

    /**
     * The int is always put into the Bundle, so a receiver reading "destination" gets -1 when the
     * caller gave nothing.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("destination", this.destination)
        return result
      }
  }

  private data class ActionUserDataFragmentToCatalogGroupListFragment(
    public val groupIdList: Array<String>? = null,
    public val externalOfferId: String? = null
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.action_userDataFragment_to_catalogGroupListFragment

    /**
     * Both keys are always written. For example, calling with only groupIdList still yields an
     * "externalOfferId" entry holding null.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putStringArray("groupIdList", this.groupIdList)
        result.putString("externalOfferId", this.externalOfferId)
        return result
      }
  }

  public companion object {
    public fun actionUserDataFragmentToFinancialFragment(filteredCharterList: Array<Charter>? =
        null): NavDirections = ActionUserDataFragmentToFinancialFragment(filteredCharterList)

    /**
     * This action and the next both lead to configuration destinations but use different action
     * ids, so they are not interchangeable.
     */
    public fun actionUserDataFragmentToConfigurationsFragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_userDataFragment_to_configurationsFragment2)

    public fun actionUserDataFragmentToConfigurationsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_userDataFragment_to_configurationsFragment)

    public fun actionUserDataFragmentToReportsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_userDataFragment_to_reportsFragment)

    public fun actionUserDataFragmentToOrderListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_userDataFragment_to_orderListFragment)

    public fun actionUserDataFragmentToMainActivity(destination: Int = -1): NavDirections =
        ActionUserDataFragmentToMainActivity(destination)

    public fun actionUserDataFragmentToCatalogGroupListFragment(groupIdList: Array<String>? = null,
        externalOfferId: String? = null): NavDirections =
        ActionUserDataFragmentToCatalogGroupListFragment(groupIdList, externalOfferId)

    /**
     * This pop action carries no arguments, so an empty-argument ActionOnlyNavDirections is
     * enough.
     */
    public fun actionUserDataFragmentPop(): NavDirections =
        ActionOnlyNavDirections(R.id.action_userDataFragment_pop)

    /**
     * productList, subGroupId and sectionName have no defaults. Because sectionName follows a
     * defaulted parameter, callers that skip hasLucky must pass the later values by name.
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
        hasLucky, sectionName, externalOfferId, fromRedirect, subgroupDescription, keepState,
        groupId)

    /**
     * This function and the two offer functions after it take a non-null Offer. They differ only
     * in the global action they delegate to.
     */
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
     * offerList is non-null with no default, so the redirect action always receives an array,
     * though it may be empty.
     */
    public fun actionGlobalRedirectOfferFragment(offerList: Array<Offer>): NavDirections =
        MainMenuNavigationDirections.actionGlobalRedirectOfferFragment(offerList)
  }
}
