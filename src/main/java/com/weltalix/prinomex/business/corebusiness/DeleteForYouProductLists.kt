/*
 * Suspending helper that hands removal to the for-you product list DAO's deleteAll.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.data.local.database.AppDatabase

internal suspend fun deleteForYouProductLists(database: AppDatabase) {
    database.forYouProductListDao.deleteAll()
}
