/*
 * Suspending call to deleteAll on the database's charterDao; needs a coroutine.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.data.local.database.AppDatabase

suspend fun clearCharterTable(database: AppDatabase) {
    database.charterDao.deleteAll()
}
