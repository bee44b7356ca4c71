/*
 * Gets an order item as a product, then runs the navigation to the more-information view on the
 * main dispatcher with the suggested products.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment

import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

internal suspend fun ShoppingCartFragment.loadShowMoreInformation(
    orderItemId: String,
    suggestedProducts: List<Product>
) {
    // This lookup runs in the caller's context, before the switch to the main dispatcher.
    val product = presenter.getOrderItemAsProductAsync(orderItemId)
    withContext(Dispatchers.Main + CoroutineExceptionHandlers.dumpsterExceptionHandler) {
        // The product is handed over inside a Ref.ObjectRef holder instead of as a plain value.
        ShowMoreInformationNavigation(this@loadShowMoreInformation, suggestedProducts, Ref.ObjectRef<Product>().apply { element = product })()
    }
}
