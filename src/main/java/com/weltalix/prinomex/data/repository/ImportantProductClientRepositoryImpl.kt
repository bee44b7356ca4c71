/*
 * Passes important product-client records between callers and ImportantProductClientDao, adding no
 * filtering or transformation of its own. Lookups narrow by subsidiary, and optionally by product
 * or client. Writes arrive as an Array, a List or varargs, and each form goes to its matching DAO
 * method.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.data.local.dao.ImportantProductClientDao
import com.weltalix.prinomex.domain.model.ImportantProductClient
import com.weltalix.prinomex.domain.repository.ImportantProductClientRepository

class ImportantProductClientRepositoryImpl(private val importantProductClientDao: ImportantProductClientDao):
    ImportantProductClientRepository {
    override suspend fun getImportantProductClient(): List<ImportantProductClient> {
        return importantProductClientDao.getImportantProductClient()
    }

    override suspend fun getImportantProductClientByProductId(
        subsidiaryId: String,
        productId: String
    ): List<ImportantProductClient> {
        // The arguments keep the subsidiary-first order. Because both are Strings, swapping
        // subsidiaryId and productId would still compile but send the wrong values.
        return importantProductClientDao.getImportantProductClientByProductId(subsidiaryId, productId)
    }

    override suspend fun getImportantProductClientByClientId(
        subsidiaryId: String,
        clientId: String
    ): List<ImportantProductClient> {
        return importantProductClientDao.getImportantProductClientByClientId(subsidiaryId, clientId)
    }

    override suspend fun getImportantProductClientBySubsidiaryId(subsidiaryId: String): List<ImportantProductClient> {
        return importantProductClientDao.getImportantProductClientBySubsidiaryId(subsidiaryId)
    }

    override suspend fun insert(importantProductClient: Array<ImportantProductClient>) {
        importantProductClientDao.insert(importantProductClient)
    }

    override suspend fun insertAll(importantProductClient: List<ImportantProductClient>) {
        importantProductClientDao.insertAll(importantProductClient)
    }

    override suspend fun safeSyncInsert(vararg importantProductClient: ImportantProductClient) {
        // The varargs are spread into a new Array because the DAO method takes an Array. Calling
        // with no arguments hands the DAO an empty array.
        importantProductClientDao.safeSyncInsert(arrayOf(*importantProductClient))
    }

}
