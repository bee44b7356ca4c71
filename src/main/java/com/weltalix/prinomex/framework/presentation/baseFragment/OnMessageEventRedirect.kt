/*
 * Fetches the offers for a product from the presenter. When there are any, it navigates to the
 * offer redirect screen, passing them as an array together with the inclusion type code. When none
 * come back, it logs the product id to the crash reporter and shows a generic error message
 * instead.
 */
package com.weltalix.prinomex.framework.presentation.baseFragment

import androidx.navigation.fragment.findNavController
import com.weltalix.prinomex.MainMenuNavigationDirections
import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.utils.extensions.nonNullable
import com.weltalix.prinomex.utils.extensions.safeRun
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BaseFragment.onMessageEventRedirect(product: Product, inclusionTypeCode: Int) {
    val offerList = baseFragmentPresenter.getOffersAsync(product.productId)

    if (offerList.isEmpty()) {
        SafeCrashlytics.log(
            context?.getString(
                R.string.offer_redirect_error_log_msg,
                product.productId
            ).nonNullable()
        )
        viewUtils.showMessage(
            R.string.error_on_redirect_to_offer,
            R.string.generic_error_title
        )
    } else {
        // Navigation goes through the main dispatcher because the nav controller is a UI object.
        withContext(Dispatchers.Main) {
            safeRun {
                findNavController().navigate(
                    MainMenuNavigationDirections.actionGlobalRedirectOfferFragment(
                        offerList.toTypedArray(), inclusionTypeCode
                    )
                )
            }
        }
    }
}
