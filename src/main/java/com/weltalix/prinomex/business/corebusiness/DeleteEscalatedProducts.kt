/*
 * Suspending helper that hands removal to the escalated product DAO's deleteAll.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.data.local.database.AppDatabase

internal suspend fun deleteEscalatedProducts(database: AppDatabase) {
    database.escalatedProductDao.deleteAll()
}
