/*
 * Calls orderItemDao.deleteAll on the database passed in; suspends, so needs a coroutine.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.data.local.database.AppDatabase

suspend fun clearOrderItemTable(database: AppDatabase) {
    database.orderItemDao.deleteAll()
}
