/*
 * Suspending database extension that forwards to escalatedInOrderDao.deleteAll and must run inside
 * a coroutine.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.data.local.database.AppDatabase

suspend fun AppDatabase.deleteEscalatedInOrder() {
    escalatedInOrderDao.deleteAll()
}
