/*
 * Suspending wrapper that invokes deleteAll on the database's offerDao.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.data.local.database.AppDatabase

suspend fun clearOffer(database: AppDatabase) {
    database.offerDao.deleteAll()
}
