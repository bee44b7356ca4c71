/*
 * Declares suspend reads of subsidiaries and the user's supervisor id, plus delete-all and batch
 * insert.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.Subsidiary

interface SubsidiaryRepository {
    suspend fun getUserSupervisorIdAsync(): String?
    suspend fun findUserSubsidiaryAsync(subsidiaryId: String): Subsidiary
    /**
     * Nullable counterpart of findUserSubsidiaryAsync, which declares a non-null Subsidiary.
     */
    suspend fun getNullableSubsidiaryAsync(subsidiaryId: String): Subsidiary?
    suspend fun getAllAsync(): List<Subsidiary>
    suspend fun deleteAllAsync()
    suspend fun insertAsync(subsidiaries: Array<Subsidiary>)
}
