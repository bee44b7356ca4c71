/*
 * Keeps only the products for which the activator use case reports at least one valid offer
 * activator, given the client, subsidiary and restricted-mix flag.
 */
package com.weltalix.prinomex.business.corebusiness.offer.validator

import com.weltalix.prinomex.business.corebusiness.offer.validator.activator.LoadValidOfferActivatorUseCase
import com.weltalix.prinomex.domain.model.Product

class LoadValidProductWithOfferUseCase(
    private val loadValidOfferActivatorUseCase: LoadValidOfferActivatorUseCase
) {

    suspend fun getOnlyValid(
        productList: List<Product>,
        clientId: String,
        subsidiaryId: String,
        thisClientHasRestrictedMix: Boolean
    ): List<Product> {
        val productsIds = productList.map { it.productId }
        val offerActivatorProductValids =
            loadValidOfferActivatorUseCase.getOnlyValidActivatorsByListProductIdsAsync(
                productsIds,
                clientId,
                subsidiaryId,
                thisClientHasRestrictedMix
            )
        // A product survives if any returned activator shares its productId, so input order and
        // duplicate products are kept, and each product scans the whole activator list.
        return productList.filter { product ->
            offerActivatorProductValids.any { offerActivatorProduct ->
                offerActivatorProduct.productId == product.productId
            }
        }
    }
}
