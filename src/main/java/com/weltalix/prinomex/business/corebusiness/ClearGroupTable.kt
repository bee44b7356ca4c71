/*
 * Suspending wrapper around groupDao.deleteAll for the supplied database; invoke from a coroutine.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.data.local.database.AppDatabase

suspend fun clearGroupTable(database: AppDatabase) {
    database.groupDao.deleteAll()
}
