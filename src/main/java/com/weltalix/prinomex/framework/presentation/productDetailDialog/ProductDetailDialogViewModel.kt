/*
 * Gives the product detail dialog three suspend lookups, each passing its id straight to one
 * repository: suggested products and offer codes by product id, and a subgroup's description by
 * subgroup id. It keeps no state and picks no dispatcher, so callers must run these inside a
 * coroutine.
 */
package com.weltalix.prinomex.framework.presentation.productDetailDialog

import androidx.lifecycle.ViewModel
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.domain.repository.SubGroupRepository

class ProductDetailDialogViewModel(
    private val productRepository: ProductRepository,
    private val orderItemRepository: OrderItemRepository,
    private val subGroupRepository: SubGroupRepository
) : ViewModel() {

    suspend fun getSuggestedProductListAsync(productId: String): List<Product> {
        return productRepository.getSuggestedProductListAsync(productId)
    }

    suspend fun getSubgroupDescription(subgroupId: String): String {
        return subGroupRepository.getDescriptionAsync(subgroupId)

    }

    suspend fun getOffersCodList(productId: String): List<String> {
        return orderItemRepository.offerCodListOfOrderItem(productId)
    }
}
