/*
 * Storage contract for escalated entries inside an order. One entry can be looked up by escalated
 * and order ids, entries are inserted, updated and deleted in arrays, and all entries of an order
 * can be deleted at once.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.EscalatedInOrder
import com.weltalix.prinomex.domain.model.OrderInProgress

interface EscalatedInOrderRepository {

    /**
     * Full-key lookup. In the shorter overload below, orderId defaults to the order selected in
     * OrderInProgress.
     */
    suspend fun getAsync(
        escalatedId: String,
        orderId: String,
        clientId: String,
        subsidiaryId: String
    ): EscalatedInOrder?

    suspend fun getAsync(
        escalatedId: String,
        orderId: String = OrderInProgress.selectedOrderIdNonNullable,
    ): EscalatedInOrder?

    suspend fun insertAsync(escalatedInOrder: Array<EscalatedInOrder>)

    suspend fun updateAsync(escalatedInOrder: Array<EscalatedInOrder>): Int

    suspend fun deleteAsync(escalatedInOrder: Array<EscalatedInOrder>)

    suspend fun deleteByOrderIdAsync(
        orderId: String,
        subsidiaryId: String,
        clientId: String
    ): Int
}
