/*
 * Suspends while orderDao.deleteAll runs on the given database; call from a coroutine.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.data.local.database.AppDatabase

suspend fun clearOrderTable(database: AppDatabase) {
    database.orderDao.deleteAll()
}
