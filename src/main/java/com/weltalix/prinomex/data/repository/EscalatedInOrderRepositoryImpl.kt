/*
 * Stores and looks up escalated-in-order rows by handing each call to EscalatedInOrderDao. Writes
 * spread the given array into the DAO's vararg methods. Lookups either take subsidiary and client
 * as arguments or read them from globalValueUtils.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.EscalatedInOrderDao
import com.weltalix.prinomex.domain.model.EscalatedInOrder
import com.weltalix.prinomex.domain.repository.EscalatedInOrderRepository

class EscalatedInOrderRepositoryImpl(
    private val escalatedInOrderDao: EscalatedInOrderDao,
    private val globalValueUtils: GlobalValueUtils
): EscalatedInOrderRepository{

    override suspend fun insertAsync(escalatedInOrder: Array<EscalatedInOrder>) =
        escalatedInOrderDao.insert(*escalatedInOrder)

    override suspend fun updateAsync(escalatedInOrder: Array<EscalatedInOrder>) =
        escalatedInOrderDao.update(*escalatedInOrder)

    override suspend fun deleteAsync(escalatedInOrder: Array<EscalatedInOrder>) =
        escalatedInOrderDao.delete(*escalatedInOrder)

    /**
     * Deletion matches on order, subsidiary and client together, so rows of the same order under
     * another subsidiary or client are left in place.
     */
    override suspend fun deleteByOrderIdAsync(orderId: String, subsidiaryId: String, clientId: String) = escalatedInOrderDao.deleteAllByOrder(orderId, subsidiaryId, clientId)

    /**
     * The DAO takes orderId first and escalatedId last, so the arguments are reordered compared
     * with this method's parameters; the overload below does the same.
     */
    override suspend fun getAsync(escalatedId: String, orderId: String) = escalatedInOrderDao.get(
        orderId, globalValueUtils.safeSubsidiaryId, globalValueUtils.clientId, escalatedId
    )

    override suspend fun getAsync(
        escalatedId: String,
        orderId: String,
        clientId: String,
        subsidiaryId: String
    ) = escalatedInOrderDao.get(orderId, subsidiaryId, clientId, escalatedId)

}
