/*
 * Delegates to deleteAll on the supplied database's escalatedRangeProductDao, suspending
 * meanwhile.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.data.local.database.AppDatabase

suspend fun clearEscalatedRangeProduct(database: AppDatabase) {
    database.escalatedRangeProductDao.deleteAll()
}
