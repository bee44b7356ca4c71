/*
 * Suspending database extension that delegates to restrictedMixClientDao.deleteAll and must be
 * invoked from a coroutine.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.data.local.database.AppDatabase

suspend fun AppDatabase.deleteRestrictedMixClients() {
    restrictedMixClientDao.deleteAll()
}
