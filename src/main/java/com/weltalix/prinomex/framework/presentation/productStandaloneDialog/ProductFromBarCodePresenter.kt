/*
 * Looks up a product by its EAN barcode through the product repository. The result is nullable, so
 * callers must handle the case where nothing matches.
 */
package com.weltalix.prinomex.framework.presentation.productStandaloneDialog

import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.repository.ProductRepository

class ProductFromBarCodePresenter(
    private val productRepository: ProductRepository
){

    suspend fun getProductByEanAsync(ean: String): Product? = productRepository.getByEanAsync(ean)

}
