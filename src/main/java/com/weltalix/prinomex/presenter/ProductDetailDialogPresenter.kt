/*
 * Supplies the product detail dialog with suggested products, a subgroup's description and a
 * product's offer codes. Each value comes from a single repository call, and no state is kept.
 */
package com.weltalix.prinomex.presenter

import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.repository.OrderItemRepository
import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.model.repository.SubGroupRepository
import com.weltalix.prinomex.presenter.presenterInterfaces.ProductDetailDialogPresenterInterface

class ProductDetailDialogPresenter(
    private val productRepository: ProductRepository,
    private val orderItemRepository: OrderItemRepository,
    private val subGroupRepository: SubGroupRepository
) : ProductDetailDialogPresenterInterface {

    override suspend fun getSuggestedProductListAsync(productId: String): List<Product> =
        productRepository.getSuggestedProductListAsync(productId)

    override suspend fun getSubgroupDescription(subgroupId: String) =
        subGroupRepository.getDescriptionAsync(subgroupId)

    /**
     * The offer codes come from the order item repository, keyed by product id, not from an offer
     * repository.
     */
    override suspend fun getOffersCodList(productId: String) =
        orderItemRepository.offerCodListOfOrderItem(productId)
}
