/*
 * Converts one synced order response into an order and its items and appends them to the two lists
 * it was given.
 */
package com.weltalix.prinomex.business.corebusiness.sync

import com.weltalix.prinomex.data.remote.mapper.ConverterOrder
import com.weltalix.prinomex.data.remote.mapper.ConverterOrderItem
import com.weltalix.prinomex.data.remote.response.dto.ResponseOrderValue
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.model.OrderItem

/**
 * Implementing () -> Unit lets the instance be called like a plain function with no arguments.
 */
internal class CollectOrderWithItems(
    private val responseOrder: ResponseOrderValue,
    private val outer: SaveDataSyncUseCase,
    private val ordersToInsert: ArrayList<Order>,
    private val orderItemsToInsert: ArrayList<OrderItem>
) : () -> Unit {

    /**
     * This only appends to the shared lists and writes nothing to the database. Each call adds one
     * order plus one item per entry. An empty orderItemList adds just the order.
     */
    override fun invoke() {
        // The order is appended before its items. If an item conversion throws, the order and the
        // items already converted stay in the lists.
        ordersToInsert += ConverterOrder.fromResponseOrderValue(responseOrder)
        // Each item takes orderId and subsidiaryId from its parent response.
        responseOrder.orderItemList.forEach { orderItem ->
            orderItemsToInsert += ConverterOrderItem.fromResponseRegisteredOrderItemValue(
                orderItem,
                responseOrder.orderId,
                responseOrder.subsidiaryId
            )
        }

    }

}
