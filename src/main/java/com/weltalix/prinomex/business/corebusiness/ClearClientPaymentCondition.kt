/*
 * Calls deleteAll on the given database's clientPaymentConditionDao; needs a coroutine caller.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.data.local.database.AppDatabase

suspend fun clearClientPaymentCondition(database: AppDatabase) {
    database.clientPaymentConditionDao.deleteAll()
}
