/*
 * Reads app parameters from the DAO by key, with helpers for the price table entry, sync host and
 * sync port. Each helper passes its key's type to getAppParamsByKeyIdAsync, so a missing row gives
 * null.
 */
package com.weltalix.prinomex.model.repository

import com.weltalix.prinomex.enums.AppParamsTypeKeyId
import com.weltalix.prinomex.model.AppParams
import com.weltalix.prinomex.model.dao.AppParamsDao
import com.weltalix.prinomex.utils.SafeCrashlytics

class AppParamsRepository(
    private val appParamsDao: AppParamsDao
) {
    suspend fun getAppParamsByKeyIdAsync(keyId: AppParamsTypeKeyId): AppParams? {
        return appParamsDao.get(keyId.type)
    }
    suspend fun getAllAsync(): List<AppParams> {
        return appParamsDao.getAll()
    }

    suspend fun getTypeTablePriceAsync(): AppParams? {
        return getAppParamsByKeyIdAsync(AppParamsTypeKeyId.TYPE_PRICE_TABLE)
    }

    suspend fun getSyncHostValueAsync(): String? {
        return getAppParamsByKeyIdAsync(AppParamsTypeKeyId.SYNC_HOST)?.value
    }

    suspend fun getSyncPortValueAsync(): Int? {
        return try {
            // A missing parameter gives null without throwing. A value that toInt cannot parse is
            // caught below, logged and also returned as null, so callers cannot tell the two cases
            // apart.
            getAppParamsByKeyIdAsync(AppParamsTypeKeyId.SYNC_PORT)?.value?.toInt()
        } catch (ex: Exception) {
            ex.printStackTrace()
            SafeCrashlytics.logException(ex)
            return null
        }
    }
}
