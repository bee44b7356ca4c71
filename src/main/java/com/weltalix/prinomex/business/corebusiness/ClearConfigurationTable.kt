/*
 * Suspends on configurationDao.deleteAll of the passed database, so callers need a coroutine.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.data.local.database.AppDatabase

suspend fun clearConfigurationTable(database: AppDatabase) {
    database.configurationDao.deleteAll()
}
