package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.ImportantProductClient

/**
 * Every lookup is scoped by subsidiary except the unfiltered getImportantProductClient.
 */
interface ImportantProductClientRepository {
    suspend fun getImportantProductClientBySubsidiaryId(subsidiaryId: String): MutableList<ImportantProductClient>
    suspend fun getImportantProductClientByClientId(
        subsidiaryId: String,
        clientId: String
    ): MutableList<ImportantProductClient>

    suspend fun getImportantProductClientByProductId(
        subsidiaryId: String,
        productId: String
    ): MutableList<ImportantProductClient>

    suspend fun getImportantProductClient(): MutableList<ImportantProductClient>
    /**
     * Three insert paths exist: an array, a list, and safeSyncInsert taking Array<out> so subtype
     * arrays are accepted.
     */
    suspend fun insert(importantProductClient: Array<ImportantProductClient>)
    suspend fun insertAll(importantProductClient: List<ImportantProductClient>)
    /**
     * Array<out> lets callers pass an array of any ImportantProductClient subtype.
     */
    suspend fun safeSyncInsert(importantProductClient: Array<out ImportantProductClient>)
}
