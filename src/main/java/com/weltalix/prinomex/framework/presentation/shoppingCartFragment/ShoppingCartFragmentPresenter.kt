/*
 * Connects the shopping cart screen to repositories and use cases, and keeps no state beyond its
 * injected collaborators. Most methods are suspend functions that forward to one repository, and
 * product and offer lookups are scoped by the safe subsidiary id from the global values. Changing
 * an item's amount works differently. It starts its own background coroutine, resolves the product
 * and its escalated id, and hands the change to the order in progress. Failures other than
 * cancellation are reported through an error event and crash logging.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.order.RecalculateOrderBusiness
import com.weltalix.prinomex.business.corebusiness.orderItem.LoadOrderItemDataUseCase
import com.weltalix.prinomex.business.corebusiness.orderItem.LoadOrderItemPresentationUseCase
import com.weltalix.prinomex.data.extensions.getEscalatedIdAsync
import com.weltalix.prinomex.data.repository.OrderItemOfferRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductRepositoryImpl
import com.weltalix.prinomex.domain.event.ObservableUtils
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.OrderItem
import com.weltalix.prinomex.domain.model.OrderItemOffer
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.usecase.DeleteItemOnErrorUseCase
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.framework.presentation.presentation.OrderItemPresentation
import com.weltalix.prinomex.utils.LoggerUtil
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShoppingCartFragmentPresenter(
    private val orderItemRepository: OrderItemRepositoryImpl,
    internal val productRepository: ProductRepositoryImpl,
    private val orderItemOfferRepository: OrderItemOfferRepositoryImpl,
    private val orderRepository: OrderRepositoryImpl,
    internal val globalValueUtils: GlobalValueUtils,
    private val loadOrderItemDataUseCase: LoadOrderItemDataUseCase,
    private val loadOrderItemPresentationUseCase: LoadOrderItemPresentationUseCase,
    private val deleteItemOnErrorUseCase: DeleteItemOnErrorUseCase,
    private val recalculateOrderBusiness: RecalculateOrderBusiness
) {
    suspend fun loadCartItemsAsync(): List<OrderItemPresentation> {
        // The data use case receives the repository's ordered lines, and its result goes straight
        // into the presentation use case, so the two steps must run in this order.
        val presentationModelsDeferred = loadOrderItemDataUseCase.execute(
            orderItemRepository.getAllOrderedBySubsidizedAndGroupConcatOfferIdAsync()
        )

        // The order's lines from the repository, bought ones before subsidized ones, are turned
        // into the rows shown in the cart.
        return loadOrderItemPresentationUseCase.execute(presentationModelsDeferred)
    }

    /**
     * Returns the launched Job at once. The coroutine runs on the IO dispatcher in a new scope, so
     * cancelling the caller does not cancel it, and uncaught errors go to the shared exception
     * handler.
     */
    fun changeOrderItemAmountAsync(
        productId: String,
        amount: Int,
        offerId: String,
        subsidized: Boolean,
        inclusionTypeCode: Int
    ) = CoroutineScope(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler).launch {
        // The product must be loaded first because its escalated id is derived from it and passed
        // into the amount change.
        val product = productRepository.getByIdAsync(productId, globalValueUtils.getSafeSubsidiaryId())
        val escalatedId = product.getEscalatedIdAsync()

        val job = OrderInProgress.changeItemAmountAsync(
            productId,
            amount,
            subsidized,
            offerId,
            escalatedId,
            inclusionTypeCode
        )

        // Report failures of the amount change, ignoring cancellation
        job.invokeOnCompletion { error ->
            error?.let {
                // A cancelled change is not treated as an error. Only other failures raise the
                // change-error event for this product id and subsidized flag and are logged.
                if (it !is CancellationException) {
                    ObservableUtils.notifyErrorOnChangeOrderItemEvent(productId, subsidized)
                    SafeCrashlytics.logException(it)
                    it.printStackTrace()
                }
            }
        }

        // Joining keeps the launched coroutine active until the change finishes. Join does not
        // rethrow the change's failure, which is handled only by the completion callback above.
        job.join()
    }


    suspend fun getSuggestedProductListAsync(productId: String): List<Product> {
        return productRepository.getSuggestedProductListAsync(productId)
    }

    suspend fun getOrderItemAsProductAsync(orderItemId: String): Product {
        return productRepository.getByIdAsync(orderItemId, globalValueUtils.getSafeSubsidiaryId())
    }

    suspend fun getTotalPriceAsync(subsidized: Boolean): Double =
        orderItemRepository.getTotalPriceAsync(subsidized)

    suspend fun getBillingPriceNonNullableAsync(orderId: String): Double =
        orderRepository.getBillingPriceNonNullableAsync(orderId)

    /**
     * When no order is selected, the offer lookup runs with an empty order id instead of failing.
     */
    suspend fun getOrderItemsInOffer(orderItemId: String): List<OrderItemOffer> = orderItemOfferRepository.getByOrderItemId(orderItemId ,
        OrderInProgress.selectedOrder?.orderId?:"", globalValueUtils.getSafeSubsidiaryId())


    /**
     * The lookup is keyed by the item's order id, item id and subsidized flag together.
     */
    suspend fun getOfferIdsInCartThisOrderItemAsync(orderItem: OrderItem): List<String> = orderItemRepository.getOfferIdsInCartThisOrderItemAsync(orderItem.orderId, orderItem.orderItemId, orderItem.subsidized)

    /**
     * The subsidized change is persisted by saving the whole item as given, so the caller must
     * already have set the new value on it.
     */
    suspend fun changeSubsidizedOrderItemAsync(orderItem: OrderItem) {
        orderItemRepository.saveAsync(orderItem)
    }

    suspend fun getSafeListByProductIdsAsync(productIds: List<String>): List<Product> {
        return productRepository.getSafeListByProductIdsAsync(productIds, globalValueUtils.getSafeSubsidiaryId())
    }

    fun onDeleteItemError(throwable: Throwable?) = deleteItemOnErrorUseCase.execute(throwable)

    /**
     * Any exception from the recalculation propagates to the caller.
     */
    suspend fun recalculateOrder(){
        LoggerUtil.printlnInDebug("ShoppingCart - RecalculateCopy -> ")
        recalculateOrderBusiness.execute()
    }
}
