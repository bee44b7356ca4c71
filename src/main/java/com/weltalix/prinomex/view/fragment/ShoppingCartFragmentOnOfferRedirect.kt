/*
 * Sends the user from the cart to the offer-redirect screen. It asks the presenter for offer ids
 * tied to the item and loads those offers from the repository. It then switches to the main
 * dispatcher, which navigation needs, and passes the offers as an array argument.
 */
package com.weltalix.prinomex.view.fragment

import androidx.navigation.fragment.findNavController
import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.DispatcherCompensation
import kotlinx.coroutines.withContext

internal suspend fun ShoppingCartFragment.onOfferRedirect(orderItem: OrderItem) {
    val offerIds = presenter.getOfferIdsInCartThisOrderItemAsync(
        orderItem
    )
    val offers = offerRepository.getOfferListAsync(
        offerIds
    )
    withContext(
        DispatcherCompensation.mainDispatcher + CoroutineExceptionHandlers.exceptionHandler,
    ) {
        // Any navigation exception is printed and swallowed, so the coroutine ends normally and
        // the exception handler never sees it.
        try {
            findNavController().navigate(
                ShoppingCartFragmentDirections.actionGlobalRedirectOfferFragment(
                    offers.toTypedArray(),
                ),
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
