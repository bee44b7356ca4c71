/*
 * Fetches the products suggested for a product id from the repository and passes that result
 * through LoadProductDataUseCase, returning the ProductData list the use case produces.
 * getSuggestedProductsList suspends, so callers must call it from a coroutine.
 */
package com.weltalix.prinomex.framework.presentation.suggestedProductDialog

import com.weltalix.prinomex.business.corebusiness.product_data.LoadProductDataUseCase
import com.weltalix.prinomex.domain.model.ProductData
import com.weltalix.prinomex.domain.repository.ProductRepository

class SuggestedProductDialogPresenter(
    private val productRepository: ProductRepository,
    private val loadProductDataUseCase: LoadProductDataUseCase,
) {
    suspend fun getSuggestedProductsList(productId: String): List<ProductData> {
        return loadProductDataUseCase.executeAsync(
            productRepository.getSuggestedProductListAsync(productId)
        )
    }
}
