/*
 * Suspending helper that hands removal to the price table client DAO's deleteAll.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.data.local.database.AppDatabase

internal suspend fun deletePriceTableClients(database: AppDatabase) {
    database.priceTableClientDao.deleteAll()
}
