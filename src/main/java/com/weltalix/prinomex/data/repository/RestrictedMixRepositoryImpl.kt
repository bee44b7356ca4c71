/*
 * Passes calls straight to RestrictedMixDao to store restricted mixes and to check products
 * against them. It reads no global state, so callers supply the client and subsidiary ids.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.data.local.dao.RestrictedMixDao
import com.weltalix.prinomex.domain.model.RestrictedMix
import com.weltalix.prinomex.domain.repository.RestrictedMixRepository

class RestrictedMixRepositoryImpl(
    private val restrictedMixDao: RestrictedMixDao
) : RestrictedMixRepository {

    override suspend fun insertAsync(restrictedMixes: Array<RestrictedMix>) {
        // The array is spread into the DAO's vararg parameter, so all entries go in one call.
        restrictedMixDao.insert(*restrictedMixes)
    }

    override suspend fun thisProductIsWithinTheRestrictedMixAsync(
        productId: String,
        subsidiaryId: String,
        clientId: String
    ): Boolean {
        return restrictedMixDao.thisProductIsWithinTheRestrictedMix(
            productId = productId,
            clientId = clientId,
            subsidiaryId = subsidiaryId
        )
    }


    override suspend fun getByFilteredProductsIdsAsync(
        productsIds: List<String>,
        subsidiaryId: String,
        clientId: String
    ): List<String> {
        // Returns the DAO's string list unchanged; the query alone decides which of the given
        // products appear in it.
        return restrictedMixDao.getByFilteredProductsIds(
            productIdList = productsIds,
            clientId = clientId,
            subsidiaryId = subsidiaryId
        )
    }
}
