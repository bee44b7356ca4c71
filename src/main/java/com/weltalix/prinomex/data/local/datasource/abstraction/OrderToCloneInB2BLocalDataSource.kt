/*
 * Contract for local storage of open orders to clone in B2B: lists by subsidiary and client or by
 * subsidiary and order, a nullable single lookup by order id, bulk vararg insert, and two
 * overloads that set the already-imported flag.
 */
package com.weltalix.prinomex.data.local.datasource.abstraction

import com.weltalix.prinomex.domain.model.OpenOrderToCloneB2B

interface OrderToCloneInB2BLocalDataSource {
    suspend fun getAllOpenOrderToCloneInB2BList(subsidiaryId: String, clientId: String): List<OpenOrderToCloneB2B>
    suspend fun getOpenOrderToCloneInB2B(orderId: String): OpenOrderToCloneB2B?
    suspend fun getOpenOrderToCloneInB2BList(
        subsidiaryId: String,
        orderId: String
    ): List<OpenOrderToCloneB2B>

    suspend fun insertOpenOrderToCloneInB2B(vararg openOrderToCloneB2B: OpenOrderToCloneB2B)
    suspend fun updateAlreadyImportTag(orderIdB2BLocal: String, alreadyImport: Boolean)
    suspend fun updateAlreadyImportTag(openOrderToCloneB2B: OpenOrderToCloneB2B): Int
}
