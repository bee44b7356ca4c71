/*
 * Invokes paymentFormDao.deleteAll on the supplied database; suspending, so coroutine callers
 * only.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.data.local.database.AppDatabase

suspend fun clearPaymentFormTable(database: AppDatabase) {
    database.paymentFormDao.deleteAll()
}
