/*
 * Finds the product for a scanned EAN code and reports how much of a product is already in the
 * cart of the order in progress.
 */
package com.weltalix.prinomex.presenter

import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.repository.OrderItemRepository
import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.presenter.presenterInterfaces.ProductFromBarCodeDialogPresenterInterface

class ProductFromBarCodePresenter(
    private val productRepository: ProductRepository,
    private val orderItemRepository: OrderItemRepository
) : ProductFromBarCodeDialogPresenterInterface {
    override suspend fun getProductByEanAsync(ean: String) = productRepository.getByEanAsync(ean)
    /**
     * The selected order is read from the shared OrderInProgress object at each call. When no
     * order is selected, an empty string is passed as the order id because the repository takes a
     * non-null String.
     */
    override suspend fun getAllAmountInCartByItemIdAsync(productId: String) =
        orderItemRepository.getAllAmountInCartByItemIdAsync(
            OrderInProgress.selectedOrder?.orderId ?: "",
            productId
        )
}
