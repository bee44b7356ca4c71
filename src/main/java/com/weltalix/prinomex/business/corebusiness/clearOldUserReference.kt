/*
 * Non-suspending database extension that just calls globalValueDao.deleteDataToReferenceOldUser,
 * so no coroutine is needed.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.data.local.database.AppDatabase

fun AppDatabase.clearOldUserReference() {
    globalValueDao.deleteDataToReferenceOldUser()
}
