/*
 * Calls restrictedMixDao.deleteAll on the database; must run in a coroutine.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.data.local.database.AppDatabase

suspend fun clearRestrictedMix(database: AppDatabase) {
    database.restrictedMixDao.deleteAll()
}
