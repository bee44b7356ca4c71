/*
 * Access to the single global value record: read it as non-null or nullable, update or upsert it,
 * check whether a full sync is required, and change the selected subsidiary or client.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.GlobalValue

interface GlobalValueRepository {
    suspend fun getFirstAsync(): GlobalValue

    suspend fun getFirstNullableAsync(): GlobalValue?

    suspend fun updateAsync(globalValue: GlobalValue): Int

    suspend fun isFullSyncObligatory(): Boolean

    suspend fun getSelectedClientId(): String?

    suspend fun updateOrInsertAsync(globalValue: GlobalValue)

    suspend fun updateSelectCompanyIdAsync(subsidiaryId: String): Int

    /**
     * Passing an empty id clears the selected client.
     */
    suspend fun updateSelectClientAsync(clientId: String): Int
}
