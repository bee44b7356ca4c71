/*
 * Fetches the products of one offer by passing the offer id straight to the product repository and
 * returning its list unchanged.
 */
package com.weltalix.prinomex.presenter

import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.presenter.presenterInterfaces.RedirectOfferFragmentPresenterInterface

class RedirectOfferFragmentPresenter(
    private val productRepository: ProductRepository
) : RedirectOfferFragmentPresenterInterface {
    override suspend fun loadOfferProducts(offerId: String): List<Product> {
        return productRepository.getOfferProductListAsync(offerId)
    }
}
