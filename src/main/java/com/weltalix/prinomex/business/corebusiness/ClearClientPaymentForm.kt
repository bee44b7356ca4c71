/*
 * Suspends while running deleteAll on the database's clientPaymentFormDao.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.data.local.database.AppDatabase

suspend fun clearClientPaymentForm(database: AppDatabase) {
    database.clientPaymentFormDao.deleteAll()
}
