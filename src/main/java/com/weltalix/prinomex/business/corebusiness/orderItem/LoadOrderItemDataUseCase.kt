/*
 * Turns a list of order items into OrderItemData, pairing each item with a section heading and
 * with its product looked up in the repository. Items fall into two sections by their subsidized
 * flag. Each heading shows the item count of its own section. Lookups run one after another inside
 * the mapping, which is why execute suspends.
 */
package com.weltalix.prinomex.business.corebusiness.orderItem

import com.weltalix.prinomex.R
import com.weltalix.prinomex.data.repository.ProductRepositoryImpl
import com.weltalix.prinomex.domain.model.OrderItem
import com.weltalix.prinomex.domain.model.OrderItemData
import com.weltalix.prinomex.exception.ProductNotFoundException
import com.weltalix.prinomex.framework.App

class LoadOrderItemDataUseCase(private val productRepository: ProductRepositoryImpl) {

    suspend fun execute(orderItemList: List<OrderItem>): List<OrderItemData> {
        // Both counts are taken once over the whole list, so every item in a section gets the same
        // heading. For example, 2 subsidized and 3 other items give the other items the cart
        // plural with 3 and the subsidized items the subsidized plural with 2.
        val subsidizedItemQuantity = orderItemList.count { it.subsidized }
        val addedItemQuantity = orderItemList.count { !it.subsidized }

        return orderItemList.mapIndexed { _, orderItem ->
            OrderItemData(
                orderItem = orderItem,
                sectionName = App.context!!.run {
                    if (!orderItem.subsidized) {
                        resources.getQuantityString(
                            R.plurals.order_item_products_in_cart_label,
                            addedItemQuantity,
                            addedItemQuantity
                        )
                    } else {
                        resources.getQuantityString(
                            R.plurals.order_item_products_subsidized_label,
                            subsidizedItemQuantity,
                            subsidizedItemQuantity
                        )
                    }
                },
                product = try {
                    // Looks up by orderItemId and subsidiaryId. A ProductNotFoundException leaves
                    // product null instead of failing the whole list, while any other exception
                    // propagates.
                    productRepository.getByIdAsync(orderItem.orderItemId, orderItem.subsidiaryId)
                } catch (e: ProductNotFoundException) {
                    null
                }
            )
        }
    }
}
