/*
 * Runs the escalatedDao's deleteAll; callable only from a coroutine.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.data.local.database.AppDatabase

suspend fun clearEscalated(database: AppDatabase) {
    database.escalatedDao.deleteAll()
}
