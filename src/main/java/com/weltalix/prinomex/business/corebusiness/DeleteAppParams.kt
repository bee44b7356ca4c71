/*
 * Suspending helper that hands removal to the app params DAO's deleteAll.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.data.local.database.AppDatabase

internal suspend fun deleteAppParams(database: AppDatabase) {
    database.appParamsDao.deleteAll()
}
