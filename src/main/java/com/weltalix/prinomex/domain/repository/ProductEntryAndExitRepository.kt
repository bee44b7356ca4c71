/*
 * Declares one suspend read of the product entry and exit records of a subsidiary.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.ProductEntryAndExit

interface ProductEntryAndExitRepository {
    suspend fun getListProductEntryAndExit(subsidiaryId: String): List<ProductEntryAndExit>
}
