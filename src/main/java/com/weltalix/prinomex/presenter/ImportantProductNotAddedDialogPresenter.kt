/*
 * Gives its dialog two lookups for a product id: the suggested product list and whether the
 * product's price is frozen. Each lookup is a direct call to a repository. It also implements
 * KoinComponent, although both dependencies arrive through the constructor.
 */
package com.weltalix.prinomex.presenter

import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.repository.PriceTableProductRepository
import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.presenter.presenterInterfaces.ImportantProductNotAddedDialogPresenterInterface

import org.koin.core.KoinComponent

class ImportantProductNotAddedDialogPresenter
constructor(
    private val productRepository: ProductRepository,
    private val priceTableProductRepository: PriceTableProductRepository
) : ImportantProductNotAddedDialogPresenterInterface, KoinComponent {

    override suspend fun getSuggestedProductListAsync(productId: String): List<Product> =
        productRepository.getSuggestedProductListAsync(productId)

    override suspend fun checkProductHasFrozenPrice(productId: String): Boolean =
        priceTableProductRepository.productHasFrozenPrice(productId)
}
