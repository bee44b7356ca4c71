/*
 * Turns the orders of a full sync response, and the items nested in them, into local entities and
 * saves them in two phases. Orders are inserted and order quotations cleaned before the order
 * phase's finished event is sent. Only then does the item phase open with its own started event.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.model.GlobalValue
import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse
import com.weltalix.prinomex.utils.response_converter.ConverterOrder
import com.weltalix.prinomex.utils.response_converter.ConverterOrderItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

suspend fun syncOrdersAndItems(
    response: FullSyncResponse,
    utils: PartialSyncUtils,
    jobList: ArrayList<Job>,
    scope: CoroutineScope,
    globalValue: GlobalValue) {
    utils.dispatcherEventStartedSync("${Order::class.java.simpleName}", response.orders)
    val remoteOrdersConverted = response.orders.map {
        ConverterOrder.fromResponseOrderValue(it)
    }.toTypedArray()

    val remoteOrderItems = arrayListOf<OrderItem>()
    // Each item is converted with its parent order's orderId and subsidiaryId, which flattens the
    // nested lists. For example, orders holding 2 and 3 items give 5 entries.
    response.orders.forEach { remoteOrder ->
        remoteOrder.orderItemList.forEach {
            remoteOrderItems.add(
                ConverterOrderItem.fromResponseRegisteredOrderItemValue(
                    it, remoteOrder.orderId, remoteOrder.subsidiaryId
                )
            )
        }
    }

    utils.db.orderDao.insert(*remoteOrdersConverted)
    utils.orderRepository.cleanOrderQuotation()
    utils.dispatcherEventFinishedSync("${Order::class.java.simpleName}")

    // Items from every order are collected before any insert, so this event gets the complete
    // flattened list.
    utils.dispatcherEventStartedSync("${OrderItem::class.java.simpleName}", remoteOrderItems)
    utils.db.orderItemDao.insert(*remoteOrderItems.toTypedArray())
    utils.dispatcherEventFinishedSync("${OrderItem::class.java.simpleName}")

}
