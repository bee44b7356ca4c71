/*
 * Suspending call to productDao.deleteAll on the passed database; requires a coroutine context.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.data.local.database.AppDatabase

suspend fun clearProductTable(database: AppDatabase) {
    database.productDao.deleteAll()
}
