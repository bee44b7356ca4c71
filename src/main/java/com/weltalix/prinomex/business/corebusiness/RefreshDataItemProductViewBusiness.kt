/*
 * Reads cart amounts and the first selling price of a product from the order item repository. The
 * two amount methods share one rule and differ only in the subsidized flag they pass on.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.utils.extensions.isNullOrEmptyOrBlank

class RefreshDataItemProductViewBusiness(
  private val orderItemRepository: OrderItemRepository
) {

  /**
   * Returns 0 when no order is selected. A non-blank externalOfferId counts the item only under
   * that offer; otherwise all cart lines for the product are summed. The false flag selects
   * non-subsidized lines.
   */
  suspend fun getAmountAsync(product: Product, externalOfferId: String?): Int {
    // selectedOrder is read once into a local, so the whole call uses one order id even if the
    // selection changes while it is suspended.
    val orderId = OrderInProgress.selectedOrder?.orderId
    val isPlugged = !externalOfferId.isNullOrEmptyOrBlank()
    return when {
      orderId == null -> 0
      !isPlugged -> orderItemRepository.getAllAmountInCartByItemIdAsync(
        orderId,
        product.productId,
        false
      )
      else -> orderItemRepository.getCurrentAmountAsync(
        orderId,
        product.productId,
        false,
        externalOfferId.orEmpty()
      )
    }
  }

  /**
   * Unlike the amount methods, this one checks hasOpenOrder instead of the selected order id. Its
   * query takes only the product id and the non-subsidized flag.
   */
  suspend fun getFirstSellingPriceAsync(productId: String): Double {
    // Without an open order there is no cart to read, so 0.0 is returned.
    return if (!OrderInProgress.hasOpenOrder()) 0.0
    else orderItemRepository.getFirstSellingPriceInCartByItemIdAsync(productId, false)
  }

  /**
   * Same rules as getAmountAsync, but the true flag counts only subsidized lines of the product.
   */
  suspend fun getSubsidizedItemAmountAsync(product: Product, externalOfferId: String?): Int {
    val orderId = OrderInProgress.selectedOrder?.orderId
    val isPlugged = !externalOfferId.isNullOrEmptyOrBlank()
    return when {
      orderId == null -> 0
      !isPlugged -> orderItemRepository.getAllAmountInCartByItemIdAsync(
        orderId,
        product.productId,
        true
      )
      else -> orderItemRepository.getCurrentAmountAsync(
        orderId,
        product.productId,
        true,
        externalOfferId.orEmpty()
      )
    }
  }
}
