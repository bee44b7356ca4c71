/*
 * Suspends while the given database's subsidiaryDao performs its deleteAll.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.data.local.database.AppDatabase

suspend fun clearSubsidiary(database: AppDatabase) {
    database.subsidiaryDao.deleteAll()
}
