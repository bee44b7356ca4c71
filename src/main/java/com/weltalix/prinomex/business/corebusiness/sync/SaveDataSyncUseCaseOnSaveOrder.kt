/*
 * Turns the orders of a sync response into Order and OrderItem rows and writes them to the
 * database. Each response order goes to CollectOrderWithItems, which fills the two shared lists.
 * Items are then written through onSaveWithEventDispatchers together with isFullSync, and orders
 * are written only after that call returns. Both writes follow the same switch: either a safe
 * insert, or an optional delete of sent-and-closed rows followed by a plain insert.
 */
package com.weltalix.prinomex.business.corebusiness.sync

import com.weltalix.prinomex.data.remote.response.dto.ResponseOrderValue
import com.weltalix.prinomex.data.remote.response.dto.SyncResponse
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.model.OrderItem

internal suspend fun SaveDataSyncUseCase.onSaveOrder(
    syncResponse: SyncResponse,
    hasSafeInsert: Boolean,
    isFullSync: Boolean
) {
    val ordersToInsert = arrayListOf<Order>()
    val orderItemsToInsert = arrayListOf<OrderItem>()
    // Each order is collected in its own safeRun call, so the lists end up holding whatever every
    // order's collection added.
    syncResponse.orders.forEach { order: ResponseOrderValue ->
        safeRun(CollectOrderWithItems(order, this, ordersToInsert, orderItemsToInsert))
    }
    onSaveWithEventDispatchers(
        OrderItem::class.java.simpleName,
        orderItemsToInsert,
        {
            db.orderItemDao.let { orderItemDao ->
                if (hasSafeInsert) {
                    orderItemDao.safeSyncInsertWithDeleteSendAndClose(orderItemsToInsert.toTypedArray())
                } else {
                    // hasDelete is a property of the use case, not a parameter, so the same flag
                    // governs the item table and the order table.
                    if (hasDelete) {
                        orderItemDao.deleteSentAndClose()
                    }
                    orderItemDao.insert(*orderItemsToInsert.toTypedArray())
                }
            }
        },
        isFullSync
    )
    db.orderDao.let { orderDao ->
        if (hasSafeInsert) {
            orderDao.safeSyncInsertWithDeleteSendAndClose(ordersToInsert.toTypedArray())
        } else {
            if (hasDelete) {
                orderDao.deleteSentAndClose()
            }
            orderDao.insert(*ordersToInsert.toTypedArray())
        }
    }
}
