/*
 * Suspending helper that hands removal to the productForYouProductListDao's deleteAll, needing a
 * coroutine.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.data.local.database.AppDatabase

internal suspend fun deleteProductForYouProductLists(database: AppDatabase) {
    database.productForYouProductListDao.deleteAll()
}
