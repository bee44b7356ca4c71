/*
 * Wraps the presenter's payment condition description lookup by id as a function value that
 * returns a deferred string.
 */
package com.weltalix.prinomex.view.fragment.userDataMenuFragments

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal class PaymentConditionDescriptionProvider(private val fragment: OrderListFragment) :
    (String) -> Deferred<String> {
    /**
     * The lookup runs on the IO dispatcher in the fragment's lifecycle scope, so it is cancelled
     * with that lifecycle.
     */
    override fun invoke(paymentConditionId: String) =
        fragment.lifecycleScope.async(Dispatchers.IO) {
            fragment.presenter.getPaymentConditionDescriptionAsync(paymentConditionId)
        }
}
