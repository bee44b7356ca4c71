/*
 * Calls subGroupDao.deleteAll on the given database; suspends, so run it inside a coroutine.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.data.local.database.AppDatabase

suspend fun clearSubGroupTable(database: AppDatabase) {
    database.subGroupDao.deleteAll()
}
