/*
 * Turns the orders in a full sync response, and the items nested in each one, into local Order and
 * OrderItem rows, then stores them through the database DAOs. For each table, it calls
 * deleteSentAndClose before it inserts. OrderItem is written before Order, and each table's work
 * is marked by started and finished events posted on the shared event bus.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.enums.ExceptionsErrorCodes
import com.weltalix.prinomex.events.SyncTableFinishedEvent
import com.weltalix.prinomex.events.SyncTableStartedEvent
import com.weltalix.prinomex.exception.SyncErrorException
import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse
import com.weltalix.prinomex.utils.response_converter.ConverterOrder
import com.weltalix.prinomex.utils.response_converter.ConverterOrderItem

suspend fun syncOrders(syncUtils: SyncUtils, syncResponse: FullSyncResponse) {
    try {
        syncUtils.eventBus.post(SyncTableStartedEvent(syncUtils.getModelFriendlyName(Order::class.java.simpleName)))
        val orders = ArrayList<Order>()
        val items = ArrayList<OrderItem>()
        syncResponse.orders.forEach {
            // Each order is converted in its own try, so a bad order is logged and the loop moves
            // on. If an item fails, its order and any items added before it stay in the lists.
            try {
                orders.add(ConverterOrder.fromResponseOrderValue(it))
                // Each item is converted with the orderId and subsidiaryId of its parent order.
                it.orderItemList.forEach { responseOrderItem ->
                    items.add(
                        ConverterOrderItem.fromResponseRegisteredOrderItemValue(
                            responseOrderItem, it.orderId, it.subsidiaryId
                        )
                    )
                }
            } catch (e: Exception) {
                SafeCrashlytics.logException(e)
            }
        }

        // The Order started event was posted before conversion, so the OrderItem events come
        // inside the Order event pair.
        syncUtils.eventBus.post(SyncTableStartedEvent(syncUtils.getModelFriendlyName(OrderItem::class.java.simpleName)))
        syncUtils.db.orderItemDao.apply {
            deleteSentAndClose()
            insert(*items.toTypedArray())
        }

        syncUtils.eventBus.post(SyncTableFinishedEvent(syncUtils.getModelFriendlyName(OrderItem::class.java.simpleName)))

        syncUtils.db.orderDao.apply {
            deleteSentAndClose()
            insert(*orders.toTypedArray())
        }

        syncUtils.eventBus.post(SyncTableFinishedEvent(syncUtils.getModelFriendlyName(Order::class.java.simpleName)))
    } catch (e: Exception) {
        e.printStackTrace()
        // A failure in event posting or any DAO call is reported as an Order sync error, even if
        // it happened while writing OrderItem rows.
        throw SyncErrorException(
            syncUtils.getModelFriendlyName(Order::class.java.simpleName),
            syncUtils.reflectBaseModelPrimaryKeys(Order::class),
            ExceptionsErrorCodes.SYNC_ERROR_EXCEPTION.errorCode
        )
    }
}
