/*
 * Suspending helper that hands removal to the price table product DAO's deleteAll call.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.data.local.database.AppDatabase

internal suspend fun deletePriceTableProducts(database: AppDatabase) {
    database.priceTableProductDao.deleteAll()
}
