/*
 * Suspending helper that hands removal to the activator product DAO's deleteAll.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.data.local.database.AppDatabase

internal suspend fun deleteActivatorProducts(database: AppDatabase) {
    database.activatorProductDao.deleteAll()
}
