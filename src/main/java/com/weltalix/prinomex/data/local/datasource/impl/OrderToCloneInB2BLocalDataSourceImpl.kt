/*
 * Gives callers access to locally stored open B2B orders-to-clone through the
 * OrderToCloneInB2BLocalDataSource interface. Each method forwards its arguments to one DAO call
 * and returns that call's result unchanged, with no state or checks of its own.
 */
package com.weltalix.prinomex.data.local.datasource.impl

import com.weltalix.prinomex.data.local.dao.OrderToCloneInB2BDao
import com.weltalix.prinomex.data.local.datasource.abstraction.OrderToCloneInB2BLocalDataSource
import com.weltalix.prinomex.domain.model.OpenOrderToCloneB2B

class OrderToCloneInB2BLocalDataSourceImpl(private val orderToCloneInB2BDao: OrderToCloneInB2BDao) : OrderToCloneInB2BLocalDataSource {
    /**
     * The spread operator passes the whole vararg on, so zero, one or many orders reach the DAO in
     * a single call.
     */
    override suspend fun insertOpenOrderToCloneInB2B(vararg openOrderToCloneB2B: OpenOrderToCloneB2B) {
        orderToCloneInB2BDao.insertNotReplace(*openOrderToCloneB2B)
    }

    override suspend fun updateAlreadyImportTag(orderIdB2BLocal: String, alreadyImport: Boolean) {
        orderToCloneInB2BDao.updateAlreadyImportTag(orderIdB2BLocal, alreadyImport)
    }

    /**
     * Unlike the overload above, which targets a row by local id, this one hands the whole object
     * to the DAO's update and returns its Int.
     */
    override suspend fun updateAlreadyImportTag(openOrderToCloneB2B: OpenOrderToCloneB2B): Int =
        orderToCloneInB2BDao.update(openOrderToCloneB2B)

    override suspend fun getOpenOrderToCloneInB2BList(subsidiaryId: String, orderId: String): List<OpenOrderToCloneB2B> =
        orderToCloneInB2BDao.getList(subsidiaryId, orderId)

    override suspend fun getAllOpenOrderToCloneInB2BList(subsidiaryId: String, clientId: String): List<OpenOrderToCloneB2B> =
        orderToCloneInB2BDao.getListOpenOrderClient(subsidiaryId, clientId)

    override suspend fun getOpenOrderToCloneInB2B(orderId: String): OpenOrderToCloneB2B? =
        orderToCloneInB2BDao.getOpenOrder(orderId)
}
