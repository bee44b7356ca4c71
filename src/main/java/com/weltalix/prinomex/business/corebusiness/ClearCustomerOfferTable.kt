/*
 * Runs customerOfferDao.deleteAll on the given database; callable only from coroutines or suspend
 * functions.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.data.local.database.AppDatabase

suspend fun clearCustomerOfferTable(database: AppDatabase) {
    database.customerOfferDao.deleteAll()
}
