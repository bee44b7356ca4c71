/*
 * Fetches the order item as a product from the presenter, then navigates to the product list with
 * the suggested products and that product's data.
 */
package com.weltalix.prinomex.view.fragment

import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.DispatcherCompensation

import kotlinx.coroutines.withContext

internal class ShowMoreInformationDialogLoader(
    private val fragment: ShoppingCartFragment,
    private val orderItemId: String,
    private val suggestedProducts: List<Product>
) {

    suspend fun execute() {
        val product = fragment.presenter.getOrderItemAsProductAsync(orderItemId)
        // The lookup above runs on the caller's dispatcher; navigation then runs on
        // DispatcherCompensation.mainDispatcher with the shared exception handler.
        withContext(DispatcherCompensation.mainDispatcher + CoroutineExceptionHandlers.exceptionHandler) {
            ShowMoreInformationDialogNavigation(fragment, suggestedProducts, product).execute()
        }
    }
}
