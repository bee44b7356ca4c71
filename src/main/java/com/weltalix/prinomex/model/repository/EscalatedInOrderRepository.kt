/*
 * Wraps the escalated-in-order DAO to insert, update and delete rows and to read one row. When
 * callers leave out the subsidiary, client or order ids, it fills them in from shared app state.
 */
package com.weltalix.prinomex.model.repository

import com.weltalix.prinomex.model.EscalatedInOrder
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.dao.EscalatedInOrderDao
import com.weltalix.prinomex.utils.GlobalValueUtils

class EscalatedInOrderRepository(
    private val escalatedInOrderDao: EscalatedInOrderDao,
    private val globalValueUtils: GlobalValueUtils
) {
    suspend fun insertAsync(vararg escalatedInOrder: EscalatedInOrder) =
        escalatedInOrderDao.insert(*escalatedInOrder)

    suspend fun updateAsync(vararg escalatedInOrder: EscalatedInOrder) =
        escalatedInOrderDao.update(*escalatedInOrder)

    suspend fun deleteAsync(vararg escalatedInOrder: EscalatedInOrder) =
        escalatedInOrderDao.delete(*escalatedInOrder)

    /**
     * Default arguments are evaluated on each call, so leaving out subsidiaryId or clientId uses
     * whatever GlobalValueUtils holds at that moment.
     */
    suspend fun deleteByOrderIdAsync(
        orderId: String,
        subsidiaryId: String = globalValueUtils.safeSubsidiaryId,
        clientId: String = globalValueUtils.clientId
    ) = escalatedInOrderDao.deleteAllByOrder(orderId, subsidiaryId, clientId)

    /**
     * Without an orderId, the lookup uses the order currently held by
     * OrderInProgress.selectedOrderIdNonNullable.
     */
    suspend fun getAsync(
        escalatedId: String,
        orderId: String = OrderInProgress.selectedOrderIdNonNullable
    ) = escalatedInOrderDao.get(
        orderId,
        globalValueUtils.safeSubsidiaryId,
        globalValueUtils.clientId,
        escalatedId
    )
}
