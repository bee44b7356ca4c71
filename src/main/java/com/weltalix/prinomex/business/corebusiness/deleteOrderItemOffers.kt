/*
 * Suspending database extension that delegates to orderItemOfferDao.deleteAll, so it needs a
 * coroutine caller.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.data.local.database.AppDatabase

suspend fun AppDatabase.deleteOrderItemOffers() {
    orderItemOfferDao.deleteAll()
}
