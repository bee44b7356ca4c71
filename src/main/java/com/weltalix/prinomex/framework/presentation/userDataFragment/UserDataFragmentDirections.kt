/*
 * Builds the navigation directions for every route that leaves the user data screen. Routes with
 * no arguments are wrapped in ActionOnlyNavDirections, and global routes are delegated to
 * MainMenuNavigationDirections. Routes that carry arguments use private data classes that pack
 * their fields into a Bundle only when asked. A caller takes a directions object from a companion
 * factory and passes it to a NavController, which reads its action id and arguments. No state is
 * shared between calls.
 */
package com.weltalix.prinomex.framework.presentation.userDataFragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.weltalix.prinomex.MainMenuNavigationDirections
import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.CharterPresentation
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.Product

/**
 * The private constructor blocks instances, so every direction is reached through the companion
 * functions.
 */
class UserDataFragmentDirections private constructor() {
  companion object {
    fun actionUserDataFragmentPop(): NavDirections =
        ActionOnlyNavDirections(R.id.action_userDataFragment_pop)

    /**
     * Forwards all eleven arguments by position, so their order must match the shared factory's
     * parameter list. hasLucky has a default but sectionName after it does not, so a caller that
     * skips hasLucky must name sectionName and every argument after it.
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
      groupId: String? = null,
      isStoreVision: Boolean = false,
      inclusionTypeCode: Int = 0
    ): NavDirections =
        MainMenuNavigationDirections.actionGlobalCatalogProductListFragment(
      productList,subGroupId,hasLucky,sectionName,externalOfferId,fromRedirect,subgroupDescription,
      keepState,groupId,isStoreVision,inclusionTypeCode)

    fun actionGlobalAutomaticOfferFragment(
      offer: Offer,
      fromRedirect: Boolean = false,
      inclusionTypeCode: Int = 0
    ): NavDirections = MainMenuNavigationDirections.actionGlobalAutomaticOfferFragment(offer,
        fromRedirect,inclusionTypeCode)

    fun actionGlobalOfferManualFragment(
      offer: Offer,
      fromRedirect: Boolean = false,
      inclusionTypeCode: Int = 0
    ): NavDirections = MainMenuNavigationDirections.actionGlobalOfferManualFragment(offer,
        fromRedirect,inclusionTypeCode)

    fun actionGlobalRedirectOfferFragment(offerList: Array<Offer>,
        inclusionTypeCode: Int = 0): NavDirections =
        MainMenuNavigationDirections.actionGlobalRedirectOfferFragment(offerList,inclusionTypeCode)

    /**
     * allowedShowChecked defaults to true, and a null charter list is passed through unchanged.
     */
    fun actionUserDataFragmentToFinancialFragment(
      filteredCharterList: Array<CharterPresentation>?,
      allowedShowChecked: Boolean = true
    ): NavDirections {
      return ActionUserDataFragmentToFinancialFragment(filteredCharterList,
          allowedShowChecked)
    }

    fun actionUserDataFragmentToConfigurationsFragment2(): NavDirections =
        ActionOnlyNavDirections(R.id.action_userDataFragment_to_configurationsFragment2)

    fun actionUserDataFragmentToConfigurationsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_userDataFragment_to_configurationsFragment)

    fun actionUserDataFragmentToReportsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_userDataFragment_to_reportsFragment)

    fun actionGlobalShoppingCartFragment(): NavDirections =
        MainMenuNavigationDirections.actionGlobalShoppingCartFragment()

    fun actionUserDataFragmentToOrderListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_userDataFragment_to_orderListFragment)

    /**
     * When no destination is given, -1 is sent, so the receiving side gets a value even then.
     */
    fun actionUserDataFragmentToMainActivity(destination: Int = -1): NavDirections =
        ActionUserDataFragmentToMainActivity(destination)

    fun actionUserDataFragmentToCatalogGroupListFragment(
      groupIdList: Array<String>? = null,
      externalOfferId: String? = null,
      inclusionTypeCode: Int = 0
    ): NavDirections {
      return ActionUserDataFragmentToCatalogGroupListFragment(groupIdList,
          externalOfferId,inclusionTypeCode)
    }

    /**
     * As a data class its equality compares the array by reference, so two instances built from
     * arrays with equal contents are not equal.
     */
    private data class ActionUserDataFragmentToFinancialFragment(
        val filteredCharterList: Array<CharterPresentation>?,
        val allowedShowChecked: Boolean = true
    ) : NavDirections {
      override fun getActionId(): Int = R.id.action_userDataFragment_to_financialFragment


      /**
       * Builds a new Bundle on each call. The key strings must match the argument names the
       * destination reads, or the values are not found there.
       */
      override fun getArguments(): Bundle {
          val result = Bundle()
          // A null list is stored as a null entry under the key rather than being left out.
          result.putParcelableArray("filteredCharterList", this.filteredCharterList as Array<Parcelable>?)
          result.putBoolean("allowedShowChecked", this.allowedShowChecked)
          return result
        }
    }

    private data class ActionUserDataFragmentToMainActivity(
        val destination: Int = -1
    ) : NavDirections {
      override fun getActionId(): Int = R.id.action_userDataFragment_to_mainActivity


      /**
       * Always writes destination, so a default-built instance carries the key with the value -1.
       */
      override fun getArguments(): Bundle {
          val result = Bundle()
          result.putInt("destination", this.destination)
          return result
        }
    }

    private data class ActionUserDataFragmentToCatalogGroupListFragment(
        val groupIdList: Array<String>? = null,
        val externalOfferId: String? = null,
        val inclusionTypeCode: Int = 0
    ) : NavDirections {
      override fun getActionId(): Int = R.id.action_userDataFragment_to_catalogGroupListFragment


      /**
       * The three keys are written whether or not the values are null. Calling the factory with no
       * arguments gives null groupIdList, null externalOfferId and an inclusionTypeCode of 0.
       */
      override fun getArguments(): Bundle {
          val result = Bundle()
          result.putStringArray("groupIdList", this.groupIdList)
          result.putString("externalOfferId", this.externalOfferId)
          result.putInt("inclusionTypeCode", this.inclusionTypeCode)
          return result
        }
    }
  }
}
