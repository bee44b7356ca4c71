/*
 * Suspending helper that hands removal to the bonus product DAO's deleteAll.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.data.local.database.AppDatabase

internal suspend fun deleteBonusProducts(database: AppDatabase) {
    database.bonusProductDao.deleteAll()
}
