/*
 * Declares suspend price lookups for one product, given client, subsidiary and date as strings and
 * null when nothing matches, or for a list of product ids.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.PriceTableProduct

interface PriceTableClientRepository {
    suspend fun getPriceTableProductByCurrentClientAsync(
        productId: String,
        clientId: String,
        subsidiaryId: String,
        currentDate: String
    ): PriceTableProduct?

    suspend fun getPriceListByCurrentClientAsync(productsIds: List<String>): List<PriceTableProduct>
}
