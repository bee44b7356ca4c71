/*
 * Rebuilds the offer state of the order in progress. updateOffersAsync reads the selected order
 * and takes one of two paths. If the order has no offer to process, it deletes the order's offer
 * rows and subsidized items. Otherwise it prunes stale offers, then loads activators, offers,
 * bonus products, existing offer rows and order items in parallel on the IO dispatcher, and hands
 * those shared lists to processOneOffer for each offer. Observers are notified only after either
 * path completes, and getOfferPercentage is a standalone pure calculation.
 */
package com.weltalix.prinomex.business.offer

import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.repository.OfferRepositoryImpl
import com.weltalix.prinomex.domain.event.ObservableOfferUtils
import com.weltalix.prinomex.domain.model.OfferInOrder
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.repository.BonusProductRepository
import com.weltalix.prinomex.domain.repository.OfferActivatorProductRepository
import com.weltalix.prinomex.domain.repository.OfferInOrderRepository
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.utils.LoggerUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OfferUtils(
    internal val orderItemRepository: OrderItemRepository,
    internal val offerInOrderRepository: OfferInOrderRepository,
    internal val offerRepository: OfferRepositoryImpl,
    internal val offerUpdaterPerAmount: OfferUpdaterPerAmount,
    internal val offerUpdaterPerValue: OfferUpdaterPerValue,
    internal val offerActivatorProductRepository: OfferActivatorProductRepository,
    internal val bonusProductRepository: BonusProductRepository,
    internal val globalValueUtils: GlobalValueUtils
) {

    internal val observableOfferUtils = ObservableOfferUtils

    suspend fun updateOffersAsync() {
        // With no selected order the whole update is skipped, and no completion notification is
        // sent either.
        OrderInProgress.selectedOrder?.let { order ->
            if (order.hasOfferToProcessing) {
                onExecuteProcessOffer(order)
            } else {
                onNoHasOfferToProcessingOffer(order)
            }
            // Both branches are awaited suspend calls, so this notification always follows the
            // finished database work.
            observableOfferUtils.notifyOfferUpdateCompleted()
        }
    }

    internal suspend fun onNoHasOfferToProcessingOffer(order: Order) {
        // Offer rows and subsidized items go together, so no subsidized item is left behind for an
        // offer that was removed.
        offerInOrderRepository.deleteByOrderId(order.orderId)
        orderItemRepository.deleteAllSubsidizedAsync(order.orderId, order.subsidiaryId)
        LoggerUtil.printlnInDebug("OfferUtils: onNoHasOfferToProcessingOffer")
    }

    internal suspend fun onExecuteProcessOffer(order: Order) {
        withContext(Dispatchers.IO) {
            // Awaiting right away makes the cleanup finish before the cart's activator offer ids
            // are read, so the later loads see the pruned state.
            async { clearOffersNotUsedInCartAsync() }.await()

            val offersIdActivatorsInOrderList = orderItemRepository.getAllOffersIdWithActivatorsProductsInCart()

            val activatorsInOrderListDeferred = async {
                offerActivatorProductRepository.getOfferActivatorProductListAsync(
                    offersIdActivatorsInOrderList,
                    order.clientId,
                    order.subsidiaryId
                )
            }
            val offersWithActivatorsInOrderListAsync =
                async { offersWithActivatorsInOrderListDeferred(this@OfferUtils, offersIdActivatorsInOrderList) }
            val bonusProductListAsync = async { bonusProductListDeferred(this@OfferUtils, offersIdActivatorsInOrderList) }
            val offerInOrderListAsync = async { offerInOrderListDeferred(this@OfferUtils, order) }
            // This read runs on the IO scope itself while the deferred loads above proceed
            // concurrently.
            val orderItemList = orderItemRepository.getItemsListWithoutDistinctPerOfferAsync(order.orderId, false)

            // Every load is awaited before any offer job launches, so all jobs share the same
            // snapshots of these lists.
            val activatorsInOrderList = activatorsInOrderListDeferred.await()
            val bonusProductList = bonusProductListAsync.await()
            val offerInOrderList = offerInOrderListAsync.await()
            // One job per offer, each narrowing the lists to its own offer; all are joined here.
            offersWithActivatorsInOrderListAsync.await().map { offer ->
                launch {
                    processOneOffer(
                        this@OfferUtils, order, offer, bonusProductList,
                        activatorsInOrderList, offerInOrderList, orderItemList
                    )
                }
            }.joinAll()
        }
    }

    // Remove do pedido as ofertas fora da validade ou sem produtos ativadores no carrinho
    internal suspend fun clearOffersNotUsedInCartAsync() {
        // The ids come from OrderInProgress and globalValueUtils rather than from an Order
        // parameter.
        val orderId = OrderInProgress.selectedOrderIdNonNullable
        val subsidiaryId = globalValueUtils.safeSubsidiaryId
        val clientId = globalValueUtils.clientId
        val offerAlreadyInOrderList =
            offerInOrderRepository.getAllListInCurrentOrderNoDateValidateAsync(orderId, subsidiaryId, clientId)

        val offerInOrderListToDelete = mutableListOf<OfferInOrder>()

        // Dates are compared as integers and both bounds are inclusive, so an offer whose
        // finalDate equals currentDate is kept.
        val currentDate = DateUtils.getDate().toInt()

        val allOffersIdWithActivatorsProductsInCart =
            orderItemRepository.getAllOffersIdWithActivatorsProductsInCart()

        offerAlreadyInOrderList.forEach { offerInOrder ->
            val offerIsValid = offerInOrder.startDate <= currentDate &&
                    offerInOrder.finalDate >= currentDate

            val noExistsThisOfferInCart =
                !allOffersIdWithActivatorsProductsInCart.contains(offerInOrder.offerId)


            // Failing either check is enough to schedule the offer for removal.
            if (noExistsThisOfferInCart || !offerIsValid) {
                offerInOrderListToDelete.add(offerInOrder)
            }
        }

        if (offerInOrderListToDelete.size > 0) {
            // Subsidized items are deleted per offer first, then the offer rows are removed in one
            // batch call.
            offerInOrderListToDelete.forEach {
                safeDeleteSubsidizedItemByOfferIdAsync(it.offerId)
            }
            offerInOrderRepository.deleteOfferInOrder(offerInOrderListToDelete)
        }
    }

    /**
     * Passes through the repository's Int result; callers in this class ignore it.
     */
    internal suspend fun safeDeleteSubsidizedItemByOfferIdAsync(offerId: String): Int {
        return orderItemRepository.safeDeleteSubsidizedItemByOfferIdAsync(offerId)
    }

    /**
     * Worked cases: (0, 50, 3) gives 0 because nothing activates; (5, 0, 0) gives 0; (5, 0, 2)
     * gives 100; (5, 40, 0) gives 40, so a zero percentage means 100 only when something was
     * activated.
     */
    fun getOfferPercentage(amountActivatorsInCart: Int, percentageForActivation: Int, amountActivated: Int): Int {
        if (amountActivatorsInCart == 0) {
            return 0
        }
        if (percentageForActivation == 0 && amountActivated == 0) {
            return 0
        }
        return if (percentageForActivation == 0) 100 else percentageForActivation
    }

}
