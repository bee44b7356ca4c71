/*
 * Decides whether a product under an offer may be added to the cart, deferring to the presenter's
 * activation-limit check and, when that check fails, showing a message in a MenuActivity before
 * passing the error on. The result is a local flag that only a nonzero activation value or the
 * presenter's success callback can set.
 */
package com.weltalix.prinomex.view.utils

import android.app.Activity
import com.weltalix.prinomex.R
import com.weltalix.prinomex.enums.OfferTypeError
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.presenter.OfferLimitViewUtilsPresenter
import com.weltalix.prinomex.view.activity.MenuActivity

class OfferLimitViewUtils(
    private val presenter: OfferLimitViewUtilsPresenter
) {

    suspend fun verifyAllowedForAddInCartAsync(
        activity: Activity,
        offer: Offer?,
        amount: Int,
        product: Product,
        onError: ((OfferTypeError) -> Unit)
    ): Boolean {
        // Stays false when there is no offer, so a null offer blocks the add.
        var isAllowedForAddInCart = false

        if (offer != null) {
            // A nonzero valueToActivate skips the limit check: 10.0 returns true at once, while
            // 0.0 goes to the presenter.
            if (offer.valueToActivate != 0.0)
                isAllowedForAddInCart = true
            else {
                // The flag reflects the success callback only if the presenter invokes it before
                // this suspend call returns.
                presenter.verifyLimitActivationsForCurrentOfferAsync(
                    amount,
                    offer,
                    product,
                    { isAllowedForAddInCart = it },
                    {
                        // Outside a MenuActivity no message is shown, but onError is still called.
                        val menuActivity = (activity as? MenuActivity)
                        menuActivity?.apply {
                            // Any error other than max activations is shown as the per-client
                            // amount limit, with that limit in the text.
                            viewUtils.showMessage(
                                message = if (it == OfferTypeError.REACHED_THE_LIMIT_OF_OFFER_MAX_ACTIVATIONS) {
                                    getString(R.string.offer_limit_activations_per_offer)
                                } else {
                                    getString(
                                        R.string.offer_amount_limit_per_client,
                                        offer.amountLimitPerClient
                                    )
                                },
                                title = getString(R.string.generic_information_title)
                            )
                        }
                        onError(it)
                    }
                )
            }
        }

        return isAllowedForAddInCart
    }
}
