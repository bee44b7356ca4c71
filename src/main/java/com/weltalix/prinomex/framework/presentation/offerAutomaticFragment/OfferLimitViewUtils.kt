/*
 * Decides whether an amount of a product may be added to the cart under an offer. Offers with a
 * nonzero valueToActivate pass at once. Otherwise the presenter checks activation limits and
 * reports back through callbacks, and any error is shown as a message on a MenuActivity before
 * being passed to the caller's onError.
 */
package com.weltalix.prinomex.framework.presentation.offerAutomaticFragment

import android.app.Activity

import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.presentation.menuActivity.MenuActivity
import com.weltalix.prinomex.sealedClasses.OfferTypeError

class OfferLimitViewUtils(
    private val presenter: OfferLimitViewUtilsPresenter,
) {

    suspend fun verifyAllowedForAddInCartAsync(
        activity: Activity,
        offer: Offer?,
        amount: Int,
        product: Product,
        onError: (OfferTypeError) -> Unit): Boolean {
        // Stays false when offer is null, so a product with no offer is not allowed into the cart.
        var result = false
        if (offer != null) {
            // Offers activated by value skip the activation limit check
            if (offer.valueToActivate != 0.0) result = true
            else {
                // The answer comes only through onSuccess; if neither callback runs before this
                // returns, false is returned.
                presenter.verifyLimitActivationsForCurrentOfferAsync(
                    amount,
                    offer,
                    product,
                    onSuccess = { result = it },
                    onError = { error ->
                        if(activity is MenuActivity) {
                            // Only a MenuActivity shows the message; other activities get just the
                            // onError callback.
                            activity.viewUtils.showMessage(
                                if (error == OfferTypeError.ReachedLimitOfOfferMaxActivations) {
                                    activity.getString(R.string.offer_limit_activations_per_offer)
                                } else {
                                    // Any error other than the max-activations one uses the
                                    // per-client text, filled in with offer.amountLimitPerClient.
                                    activity.getString(
                                        R.string.offer_amount_limit_per_client,
                                        offer.amountLimitPerClient
                                    )
                                }, activity.getString(R.string.generic_information_title)
                            )
                        }
                        onError(error)
                    }
                )
            }
        }
        return result
    }

}
