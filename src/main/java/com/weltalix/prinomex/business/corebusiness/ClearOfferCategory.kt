/*
 * Invokes offerCategoryDao.deleteAll on the passed database inside a coroutine.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.data.local.database.AppDatabase

suspend fun clearOfferCategory(database: AppDatabase) {
    database.offerCategoryDao.deleteAll()
}
