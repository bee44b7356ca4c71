/*
 * Subtracts an order's billed item amounts from the matching local product stock rows and saves
 * the rows together.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.domain.repository.ProductStockRepository
import com.weltalix.prinomex.utils.extensions.safeConvertToInt

class UpdateProductStockBusiness(
    private val productStockRepository: ProductStockRepository,
    private val orderItemRepository: OrderItemRepository
) {

    /**
     * Takes the amounts of the order's items, subsidized ones included, out of the local stock of
     * their products in the item's subsidiary.
     * @param orderId Id of the order whose items leave the stock
     */
    suspend fun update(orderId: String) {
        // Non-subsidized and subsidized items are fetched separately and joined, so both kinds
        // reduce stock.
        val orderItems = orderItemRepository.getItemsListWithoutDistinctPerOfferAsync(orderId = orderId, subsidized = false) +
                orderItemRepository.getItemsListWithoutDistinctPerOfferAsync(orderId = orderId, subsidized = true)
        // Stock rows are looked up by the items' orderItemId values, and each item counts against
        // a row only when that id and its subsidiary both match.
        val productStockList = productStockRepository.getProductStockListAsync(orderItems.map { it.orderItemId })
        productStockList.forEach { productStock ->
            val amount = orderItems
                .filter { it.orderItemId == productStock.productId && it.subsidiaryId == productStock.subsidiaryId }
                .sumOf { it.billedAmount }
            // Stock is stored as text, so it is converted, reduced and written back as a string.
            // Example: "10" with billed amounts 3 and 2 becomes "5".
            productStock.stock = (productStock.stock.safeConvertToInt() - amount).toString()
        }
        productStockRepository.updateAsync(productStockList.toTypedArray())
    }
}
