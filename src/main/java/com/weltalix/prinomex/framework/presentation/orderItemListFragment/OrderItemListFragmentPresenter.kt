/*
 * Presenter for the order item list screen, exposing suspend calls that hand work to the injected
 * repositories and business use cases and return their results unchanged. It keeps no state of its
 * own beyond these collaborators, so calls may be made in any order. Only loadOrderItemsAsync
 * combines several steps. Callers must invoke these from a coroutine.
 */
package com.weltalix.prinomex.framework.presentation.orderItemListFragment

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.CopyOrderBusiness
import com.weltalix.prinomex.business.corebusiness.order.DeleteOpenOrderBusiness
import com.weltalix.prinomex.business.corebusiness.orderItem.LoadOrderItemDataUseCase
import com.weltalix.prinomex.business.corebusiness.orderItem.LoadOrderItemPresentationUseCase
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.repository.ClientRepository
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.domain.repository.ProductRepository
import com.weltalix.prinomex.framework.presentation.presentation.OrderItemPresentation

class OrderItemListFragmentPresenter(
  private val orderItemRepository: OrderItemRepository,
  private val productRepository: ProductRepository,
  private val clientRepository: ClientRepository,
  private val loadOrderItemDataUseCase: LoadOrderItemDataUseCase,
  private val loadOrderItemPresentationUseCase: LoadOrderItemPresentationUseCase,
  private val globalValueUtils: GlobalValueUtils,
  private val deleteOpenOrderBusiness: DeleteOpenOrderBusiness,
  private val copyOrderBusiness: CopyOrderBusiness
) {

  /**
   * Items for the order are fetched, then passed through the data use case, then turned into
   * presentation rows; each stage consumes the previous stage's output, so the nesting fixes the
   * order.
   */
  suspend fun loadOrderItemsAsync(order: Order): List<OrderItemPresentation> =
    loadOrderItemPresentationUseCase.execute(
      loadOrderItemDataUseCase.execute(
        orderItemRepository.getAllOrderItemsByOrderIdAsync(
          order
        )
      )
    )

  suspend fun getSuggestedProductListAsync(
    productId: String
  ): List<Product> =
    productRepository.getSuggestedProductListAsync(productId)

  /**
   * The subsidized flag is forwarded as is; how it changes the total is decided inside the
   * repository.
   */
  suspend fun getTotalItemPriceAsync(
    orderId: String,
    subsidized: Boolean
  ): Double = orderItemRepository.getTotalPriceOfSpecificOrderAsync(orderId, subsidized)

  /**
   * The result is nullable, so callers must handle a missing client.
   */
  suspend fun getClientAsync(
    clientId: String
  ): Client? =
    clientRepository.getByIdAsync(clientId)

  /**
   * The subsidiary id is read from globalValueUtils at call time, not taken from the caller, so
   * results follow the current subsidiary.
   */
  suspend fun getSafeListByProductIdsAsync(
    productIds: List<String>
  ): List<Product> = productRepository.getSafeListByProductIdsAsync(productIds, globalValueUtils.getSafeSubsidiaryId())

  suspend fun removeOpenOrdersAsync(subsidiaryId: String, clientId: String) {
    deleteOpenOrderBusiness.execute(subsidiaryId, clientId)
  }

  suspend fun copyOrder(order: Order) {
    copyOrderBusiness.execute(order)
  }
}
