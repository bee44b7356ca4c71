/*
 * Declares suspend restricted mix operations: a yes-or-no check for one product, a batch insert,
 * and a filter over product ids.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.RestrictedMix

interface RestrictedMixRepository {
    suspend fun thisProductIsWithinTheRestrictedMixAsync(
        productId: String,
        subsidiaryId: String,
        clientId: String
    ): Boolean

    suspend fun insertAsync(restrictedMixes: Array<RestrictedMix>)
    /**
     * Returns plain id strings rather than RestrictedMix objects, for the given subsidiary and
     * client.
     */
    suspend fun getByFilteredProductsIdsAsync(
        productsIds: List<String>,
        subsidiaryId: String,
        clientId: String
    ): List<String>
}
