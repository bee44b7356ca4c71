/*
 * Changes the amount of this offer's item in the order in progress. It asks the presenter for the
 * amount at the given activation count and checks whether the product can be activated with it. If
 * it can, it updates the header and starts loading, then waits for the order change to finish.
 */
package com.weltalix.prinomex.framework.presentation.offerAutomaticFragment

import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChangeAmountInOrderAction(
    private val fragment: OfferAutomaticFragment,
    private val activations: Int
) {
    suspend fun execute() {
        val newAmount =
            fragment.presenter.getAmountForNextActivation(activations, fragment.offer)
        with(fragment) {
            // With no activator presentation there is no product to change, so execute ends
            // without touching the order.
            val offerActivationView = productActivatorPresentation ?: return
            val product = offerActivationView.productData.product
            val isCanBeActivate = checkThisOfferCanBeActivatedAsync(newAmount, product)
            if (isCanBeActivate) {
                // The header edit text is a view change, so it is set inside a Main context.
                withContext(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
                    setHeaderAmountEditText(activations)
                }
                offerHeaderView?.startLoading()
                val orderItemChangeData = createOrderItemChangeData(
                    newAmount,
                    offerActivationView,
                    inclusionTypeCodeArgsFragment
                )
                val updateJob = OrderInProgress.changeItemAmountAsync(orderItemChangeData)
                updateJob.invokeOnCompletion { throwable ->
                    updateOfferCompletionHandler(throwable)
                }
                // join keeps execute suspended until the amount change job completes; the
                // completion handler gets its throwable, or null on success.
                updateJob.join()
            }
        }
    }
}
