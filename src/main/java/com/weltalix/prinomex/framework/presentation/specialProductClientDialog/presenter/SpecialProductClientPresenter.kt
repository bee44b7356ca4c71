/*
 * Thin pass-through to ProductRepository that returns a subgroup's products for the given id
 * unchanged, with no caching or filtering.
 */
package com.weltalix.prinomex.framework.presentation.specialProductClientDialog.presenter

import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.repository.ProductRepository

class SpecialProductClientPresenter(
    var productRepository: ProductRepository
) {

    suspend fun getListProductOfSubGroupAsync(subGroupId: String): List<Product> {
        return productRepository.getListProductOfSubGroupAsync(subGroupId)
    }

}
