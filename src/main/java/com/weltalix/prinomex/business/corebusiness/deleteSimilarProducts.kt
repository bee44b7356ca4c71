/*
 * Suspending database extension that forwards to similarProductDao.deleteAll, so it needs a
 * coroutine scope.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.data.local.database.AppDatabase

suspend fun AppDatabase.deleteSimilarProducts() {
    similarProductDao.deleteAll()
}
