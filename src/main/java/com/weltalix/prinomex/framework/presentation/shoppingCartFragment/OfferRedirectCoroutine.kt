/*
 * Gathers the offers linked to a cart item and navigates to the offer-redirect screen with them.
 * Both lookups run in the caller's coroutine context, and only the navigation switches to the main
 * thread, where the navigation controller has to be used.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment

import androidx.navigation.fragment.findNavController
import com.weltalix.prinomex.domain.model.OrderItem
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class OfferRedirectCoroutine(
    private val fragment: ShoppingCartFragment,
    private val orderItem: OrderItem
) {
    suspend operator fun invoke() {
        val offerIds = fragment.presenter.getOfferIdsInCartThisOrderItemAsync(orderItem)
        // Narrows the collected IDs to valid offers for the current client, subsidiary and
        // restricted-mix setting.
        val offers = fragment.offerRepository.getOnlyValidOfferListAsync(
            offerIds,
            fragment.globalValueUtils.clientId,
            fragment.globalValueUtils.safeSubsidiaryId,
            fragment.globalValueUtils.thisClientHasRestrictedMix
        )

        withContext(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
            try {
                // The flag is set before navigating, so it stays true even when navigation throws.
                fragment.canKeepViewState.set(true)
                fragment.findNavController().navigate(ShoppingCartFragmentDirections.actionGlobalRedirectOfferFragment(offers.toTypedArray()))
            } catch (e: Exception) {
                // A failed navigation is only printed, and the cart stays on screen.
                e.printStackTrace()
            }

        }
    }
}
