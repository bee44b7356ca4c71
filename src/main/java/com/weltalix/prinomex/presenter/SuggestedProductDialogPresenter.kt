/*
 * Backs the suggested-product dialog by passing each call straight to one of three repositories.
 * Those calls check restricted-mix status, list the suggested products for a product id, and check
 * whether a product has a frozen price. It keeps no state, so the calls can run in any order.
 */
package com.weltalix.prinomex.presenter

import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.repository.PriceTableProductRepository
import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.model.repository.RestrictedMixClientRepository
import com.weltalix.prinomex.presenter.presenterInterfaces.SuggestedProductDialogPresenterInterface

class SuggestedProductDialogPresenter(
    private val productRepository: ProductRepository,
    private val priceTableProductRepository: PriceTableProductRepository,
    private val restrictedMixClientRepository: RestrictedMixClientRepository
) : SuggestedProductDialogPresenterInterface {
    /**
     * Takes no client id and reads the flag from whatever record getByCurrentClientAsync returns.
     */
    override suspend fun clientHasRestrictedMixAsync(): Boolean {
        return restrictedMixClientRepository.getByCurrentClientAsync().clientHasRestrictedMix
    }

    override suspend fun getSuggestedProductsList(productId: String): List<Product> {
        return productRepository.getSuggestedProductListAsync(productId)
    }

    /**
     * Suspends like the others despite lacking the Async suffix, and asks the price-table product
     * repository rather than the product repository.
     */
    override suspend fun checkProductHasFrozenPrice(productId: String): Boolean {
        return priceTableProductRepository.productHasFrozenPrice(productId)
    }
}
