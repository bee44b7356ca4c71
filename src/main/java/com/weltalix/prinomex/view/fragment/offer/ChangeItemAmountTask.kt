/*
 * Updates a product's amount in the order in progress, passing the offer and escalated ids, either
 * of which may be null.
 */
package com.weltalix.prinomex.view.fragment.offer

import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.Product

class ChangeItemAmountTask(
    private val product: Product,
    private val newAmount: Int,
    private val offerId: String?,
    private val escalatedId: String?
) {
    /**
     * Suspends until the change finishes, because join waits for the returned job to complete.
     */
    suspend fun run() {
        // The last parameter of changeItemAmountAsync keeps its default value
        OrderInProgress.changeItemAmountAsync(
            product.productId,
            newAmount,
            false,
            offerId,
            escalatedId
        ).join()
    }

}
