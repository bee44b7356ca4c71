/*
 * Queries ImportantProductClient records by subsidiary, optionally narrowed to one client or one
 * product, or with no filter, and writes them in bulk. Every lookup returns a non-null List, so
 * callers never receive null.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.ImportantProductClient

interface ImportantProductClientRepository {
    suspend fun getImportantProductClientBySubsidiaryId(subsidiaryId: String): List<ImportantProductClient>
    suspend fun getImportantProductClientByClientId(
        subsidiaryId: String,
        clientId: String
    ): List<ImportantProductClient>

    suspend fun getImportantProductClientByProductId(
        subsidiaryId: String,
        productId: String
    ): List<ImportantProductClient>

    suspend fun getImportantProductClient(): List<ImportantProductClient>
    /**
     * Three insert paths exist: an array, a list, and safeSyncInsert taking varargs.
     */
    suspend fun insert(importantProductClient: Array<ImportantProductClient>)
    suspend fun insertAll(importantProductClient: List<ImportantProductClient>)
    /**
     * Callers holding an Array must spread it with the * operator to pass it here.
     */
    suspend fun safeSyncInsert(vararg importantProductClient: ImportantProductClient)
}
