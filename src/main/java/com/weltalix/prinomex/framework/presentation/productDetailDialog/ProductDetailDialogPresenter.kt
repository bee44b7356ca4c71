/*
 * Gives the product detail dialog suspend access to three repositories. Each method passes one id
 * to one repository and returns that repository's result unchanged. Threading, and what happens
 * with an unknown id, are left to the repositories.
 */
package com.weltalix.prinomex.framework.presentation.productDetailDialog

import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.domain.repository.SubGroupRepository

class ProductDetailDialogPresenter(
    private val productRepository: ProductRepository,
    private val orderItemRepository: OrderItemRepository,
    private val subGroupRepository: SubGroupRepository
) {

    suspend fun getSuggestedProductListAsync(productId: String): List<Product> =
        productRepository.getSuggestedProductListAsync(productId)

    suspend fun getSubgroupDescription(subgroupId: String): String =
        subGroupRepository.getDescriptionAsync(subgroupId)

    /**
     * The offer codes are looked up in the order item repository by product id.
     */
    suspend fun getOffersCodList(productId: String): List<String> =
        orderItemRepository.offerCodListOfOrderItem(productId)

}
