/*
 * Backs the shopping cart screen. It loads cart items, their products, suggestions, totals,
 * billing and shipping values, and it writes amount or subsidized changes. Most reads pass
 * straight to one repository, and several are scoped by the order selected in OrderInProgress. An
 * amount change first resolves the product's escalated id, then hands off to OrderInProgress, and
 * any failure is reported through an event and crash logging.
 */
package com.weltalix.prinomex.presenter

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.extensions.getEscalatedIdAsync
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.model.repository.OrderItemOfferRepository
import com.weltalix.prinomex.model.repository.OrderItemRepository
import com.weltalix.prinomex.model.repository.OrderRepository
import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.presenter.presenterInterfaces.ShoppingCartFragmentPresenterInterface
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.GlobalValueUtils
import com.weltalix.prinomex.utils.SafeCrashlytics
import com.weltalix.prinomex.utils.event.ObservableUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShoppingCartFragmentPresenter(
    private val orderItemRepository: OrderItemRepository,
    val productRepository: ProductRepository,
    private val orderItemOfferRepository: OrderItemOfferRepository,
    private val orderRepository: OrderRepository,
    private val globalValueUtils: GlobalValueUtils
) : ShoppingCartFragmentPresenterInterface {

    override suspend fun getCorrespondingProductAsync(productId: String) =
        productRepository.getByIdAsync(productId)

    override suspend fun loadCartItemsAsync() =
        orderItemRepository.getAllOrderedBySubsidizedAndGroupConcatOfferIdAsync()

    override fun changeOrderItemAmountAsync(
        productId: String,
        amount: Int,
        offerId: String,
        subsidized: Boolean
    ) =
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Default + CoroutineExceptionHandlers.exceptionHandler) {
            val product = productRepository.getByIdAsync(productId)
            // The escalated id needs the full product, so the lookup must finish before the amount
            // change starts.
            val escalatedProductId = product.getEscalatedIdAsync()
            val job = OrderInProgress.changeItemAmountAsync(
                productId,
                amount,
                subsidized,
                offerId,
                escalatedProductId
            )
            job.invokeOnCompletion {
                // Cancellation counts as a normal end and is not reported. Any other error
                // notifies listeners for this product and subsidized flag, then gets logged.
                if(it != null && it !is CancellationException) {
                    ObservableUtils.notifyErrorOnChangeOrderItemEvent(productId, subsidized)
                    SafeCrashlytics.logException(it)
                    it.printStackTrace()
                }
            }
            // Joining keeps the launched Job active until the change completes, so callers waiting
            // on it see the final state.
            job.join()
        }

    override suspend fun getSuggestedProductListAsync(productId: String) =
        productRepository.getSuggestedProductListAsync(productId)

    override suspend fun getOrderItemAsProductAsync(orderItemId: String) =
        productRepository.getByIdAsync(orderItemId)

    suspend fun getTotalPriceAsync(subsidized: Boolean) =
        orderItemRepository.getTotalPriceAsync(subsidized)

    suspend fun getBillingPriceNonNullableAsync(orderId: String) =
        orderRepository.getBillingPriceNonNullableAsync(orderId)

    /**
     * Offer links are filtered by the selected order's id and by the subsidiary id from
     * GlobalValueUtils.
     */
    override suspend fun getOrderItemsInOffer(orderItemId: String) =
        orderItemOfferRepository.getByOrderItemId(
            orderItemId, OrderInProgress.getSelectedOrder()?.orderId ?: "", globalValueUtils.safeSubsidiaryId
        )

    override suspend fun getOrderShippingValue(orderId: String) =
        orderRepository.getOrderShippingValue(orderId)

    override fun sendOrder() {}

    suspend fun getOfferIdsInCartThisOrderItemAsync(orderItem: OrderItem) =
        orderItemRepository.getOfferIdsInCartThisOrderItemAsync(
            orderItem.orderId,
            orderItem.orderItemId,
            orderItem.subsidized
        )

    /**
     * The item is saved exactly as passed, so the caller must set the new subsidized value on it
     * beforehand.
     */
    suspend fun changeSubsidizedOrderItemAsync(orderItem: OrderItem) {
        orderItemRepository.saveAsync(arrayOf(orderItem))
    }

    suspend fun getSafeListByProductIdsAsync(productIds: List<String>) =
        productRepository.getSafeListByProductIdsAsync(productIds)
}
