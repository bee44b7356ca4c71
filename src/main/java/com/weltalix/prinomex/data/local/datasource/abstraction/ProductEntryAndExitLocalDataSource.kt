/*
 * Declares one suspend query that returns ProductEntryAndExit records for a subsidiaryId.
 */
package com.weltalix.prinomex.data.local.datasource.abstraction

import com.weltalix.prinomex.domain.model.ProductEntryAndExit

interface ProductEntryAndExitLocalDataSource {
    suspend fun getListProductEntryAndExit(subsidiaryId: String): List<ProductEntryAndExit>
}
