/*
 * Recalculates the items of an order against current prices, discounts, offers and stock, then
 * refreshes the order-level state. For each non-subsidized item, getNewOrderItemRecalculateData
 * builds a recalculated copy, and recalculateOrderItems compares it with the stored item. Only
 * items that differ are written back through saveItem, and escalated ranges are updated for them.
 * An invalid offer may be merged into another cart line of the same product. Callers that go
 * through recalculateCurrentOrderAsync(order) always get onSuccessRecalculateOrder after the
 * items, so offers, the order's sent flag, cart values and observers are refreshed last.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.extensions.safeMinus
import com.weltalix.prinomex.business.extensions.safeMultiply
import com.weltalix.prinomex.business.offer.OfferUtils
import com.weltalix.prinomex.data.extensions.getOfferIdAsync
import com.weltalix.prinomex.data.extensions.getDiscountAsync
import com.weltalix.prinomex.data.extensions.getEscalatedIdAsync
import com.weltalix.prinomex.data.extensions.getPriceTableProductByCurrentClientAsync
import com.weltalix.prinomex.data.extensions.getStockAsync
import com.weltalix.prinomex.data.repository.OrderItemOfferRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductRepositoryImpl
import com.weltalix.prinomex.domain.event.ObservableUtils
import com.weltalix.prinomex.domain.model.GlobalValue
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.OrderItem
import com.weltalix.prinomex.domain.model.OrderItemRecalculateData
import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import com.weltalix.prinomex.domain.repository.OfferRepository
import com.weltalix.prinomex.exception.SubsidiaryIdNotFoundException
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.utils.extensions.isNullOrEmptyOrBlank

/**
 * All collaborators come in through the constructor. The class keeps no state of its own; it reads
 * the current order from OrderInProgress.
 */
class RecalculateOrderUseCase(
    private val offerUtils: OfferUtils,
    private val escalatedProductUseCases: EscalatedProductUseCases,
    private val orderItemRepository: OrderItemRepositoryImpl,
    private val orderRepository: OrderRepositoryImpl,
    private val productRepository: ProductRepositoryImpl,
    private val orderItemOfferRepository: OrderItemOfferRepositoryImpl,
    private val financierUtils: FinancierUtils,
    private val offerRepository: OfferRepository,
    private val globalValueUtils: GlobalValueUtils,
    private val globalValueRepository: GlobalValueRepository
) {

    /**
     * Does nothing when OrderInProgress has no selected order.
     */
    suspend fun recalculateCurrentOrderAsync() {
        OrderInProgress.selectedOrder?.let { recalculateCurrentOrderAsync(it) }
    }

    /**
     * Items are recalculated before the order-level refresh, so cart totals and offers are
     * computed from the saved items.
     */
    suspend fun recalculateCurrentOrderAsync(order: Order) {
        recalculateOrderItems(order)
        onSuccessRecalculateOrder()
    }

    /**
     * Returns true if at least one item was found different and saved. A missing selected company
     * throws before any item is touched. A failure on one item is caught per item, so the
     * remaining items are still processed.
     */
    suspend fun recalculateOrderItems(order: Order): Boolean {
        var hasChangeItems = false
        val orderItems = orderItemRepository.getAllOrderItemsByOrderIdAsync(order)
        val globalValue = globalValueRepository.getFirstAsync()
        val subsidiaryId = globalValue.selectedCompany ?: throw SubsidiaryIdNotFoundException()
        orderItems.forEach { oldOrderItem ->
            try {
                // Subsidized items are never recalculated or saved here.
                if (!oldOrderItem.subsidized) {
                    val newData = getNewOrderItemRecalculateData(order.orderId, oldOrderItem, globalValue)
                    val newOrderItem = newData.orderItem
                    //Only recalculate item if its different
                    if (!compareItems(newOrderItem, oldOrderItem)) {
                        hasChangeItems = true
                        saveItem(newOrderItem, newData.offerIdToModify)
                        // In the merge case the recalculated item has already been saved under the
                        // other item's offer. The line under the old offer is then marked deleted
                        // with amount 0, and its offer link is removed.
                        if (newData.hasOrderItemForDeleteWithOfferNotValid) {
                            newOrderItem.offerId = newData.oldOfferId
                            newOrderItem.deleted = true
                            newOrderItem.sent = false
                            newOrderItem.billedAmount = 0
                            orderItemRepository.updateAsync(newOrderItem)
                            orderItemOfferRepository.findAndDeleteAsync(
                                newOrderItem.orderItemId,
                                order.orderId,
                                newData.oldOfferId,
                                subsidiaryId
                            )
                        }

                        // Runs for each changed item, with the recalculated item and the
                        // escalation data read for its product.
                        escalatedProductUseCases.updateEscalatedWhenModifyRangeAsync(
                            newData.product,
                            newData.escalatedId,
                            newData.frozenPrice,
                            newData.orderItem
                        )
                    }
                }
            } catch (e: Exception) {
                // hasChangeItems keeps any true value set before the failure, so earlier saves
                // still count as changes.
                e.printStackTrace()
                SafeCrashlytics.logException(e)
            }
        }
        return hasChangeItems
    }

    /**
     * Builds a recalculated copy of oldOrderItem and does not save anything. It returns that copy
     * together with the product, escalation id, frozen price, original offer id, the offer id the
     * save should target, and whether an old offer line must be removed. The method throws if no
     * company is selected.
     */
    suspend fun getNewOrderItemRecalculateData(
        orderId: String,
        oldOrderItem: OrderItem,
        globalValue: GlobalValue
    ): OrderItemRecalculateData {
        // The copy is changed so the caller can still compare it with the untouched old item.
        val newOrderItem = oldOrderItem.copy()
        val oldOfferId = newOrderItem.offerId
        var offerIdToModify = newOrderItem.offerId
        var hasOrderItemForDeleteWithOfferNotValid = false
        val currentSubsidiaryId = globalValue.selectedCompany ?: throw SubsidiaryIdNotFoundException()
        val product = productRepository.getByIdAsync(newOrderItem.orderItemId, currentSubsidiaryId)
        val priceTableProduct = product.getPriceTableProductByCurrentClientAsync()
        val frozenPrice = priceTableProduct.frozenPrice
        val escalatedId = product.getEscalatedIdAsync()
        offerIdToModify = newOrderItem.offerId //First offerIdToModify is always the item's current offerId
        // The saved amount is read for the item's current offer id, before any offer change below.
        val savedAmount =
            orderItemRepository.getCurrentAmountAsync(orderId, product.productId, false, newOrderItem.offerId)
        newOrderItem.tablePrice = priceTableProduct.price
        newOrderItem.subsidiaryId = currentSubsidiaryId
        newOrderItem.discountPercentage = product.getDiscountAsync(escalatedId, frozenPrice)
        newOrderItem.tablePriceWithPaymentCondition =
            financierUtils.getPriceTableWithSelectedPaymentConditionVerifyFrozenPriceAsync(
                newOrderItem.tablePrice,
                frozenPrice
            )
        // Selling price is derived from the price with payment condition and the freshly read
        // discount percentage.
        newOrderItem.sellingPrice = financierUtils.calculateSellingPrice(
            newOrderItem.tablePriceWithPaymentCondition,
            newOrderItem.discountPercentage,
        )
        // The amount starts from the stored amount; a later merge or the stock limit may change
        // it.
        newOrderItem.billedAmount = savedAmount
        //Always check if this order item has a offer code in cart, if this offer is valid
        // we use the same offer code on recalculation if not then we try to get the offerId by offer rules
        val hasOfferToCheck = !offerIdToModify.isNullOrEmptyOrBlank()
        if (!hasOfferToCheck) {
            newOrderItem.offerId = newOrderItem.getOfferIdAsync()
            newOrderItem.inOffer = !newOrderItem.offerId.isNullOrEmptyOrBlank()
        } else {
            val isValidOffer = offerRepository.isValidOfferAsync(
                newOrderItem.offerId,
                globalValue.selectedClientId,
                currentSubsidiaryId,
                globalValueUtils.thisClientHasRestrictedMix
            )
            // An invalid offer first tries a merge with another cart item that has a different
            // offer id; only without one is the offer looked up again by rules.
            if (!isValidOffer) {
                //As offer code is not valid let's try to find another item of the same product with another offer to merge
                val orderItemForMerge =
                    orderItemRepository.getFirstItemInCartByDistinctOfferIdAsync(
                        newOrderItem.orderItemId,
                        oldOfferId,
                        orderId = orderId,
                    )
                if (orderItemForMerge != null) {
                    hasOrderItemForDeleteWithOfferNotValid = true
                    newOrderItem.offerId = orderItemForMerge.offerId
                    // The two amounts are added, e.g. 3 on this line plus 5 on the other gives 8.
                    // offerIdToModify then points to the merge target's offer.
                    newOrderItem.billedAmount += orderItemForMerge.billedAmount
                    newOrderItem.inOffer = true
                    offerIdToModify = newOrderItem.offerId
                } else {
                    // With no merge target, the offer is chosen by rules. inOffer is true only
                    // when a non-blank offer id was found.
                    newOrderItem.offerId = newOrderItem.getOfferIdAsync()
                    newOrderItem.inOffer = !newOrderItem.offerId.isNullOrEmptyOrBlank()
                }
            }
        }

        val stock = product.getStockAsync(currentSubsidiaryId)
        // Caps the amount at current stock, e.g. 8 requested with stock 6 becomes 6. This cap
        // applies after a merge as well.
        if (newOrderItem.billedAmount > stock) {
            newOrderItem.billedAmount = stock
        }
        // Per-unit discount times amount, e.g. 10.00 - 8.50 = 1.50 per unit, times 6 gives a total
        // discount of 9.00.
        newOrderItem.discountValue =
            (newOrderItem.tablePriceWithPaymentCondition.safeMinus(newOrderItem.sellingPrice))
        newOrderItem.totalDiscount =
            newOrderItem.discountValue.safeMultiply(newOrderItem.billedAmount)
        return OrderItemRecalculateData(
            newOrderItem,
            product,
            escalatedId,
            frozenPrice,
            oldOfferId,
            offerIdToModify,
            hasOrderItemForDeleteWithOfferNotValid
        )
    }

    /**
     * Runs after the items are saved. The selected order is marked unsent and stored again. Cart
     * values and order quality are updated next, and observers are notified last.
     */
    suspend fun onSuccessRecalculateOrder() {
        offerUtils.updateOffersAsync()
        OrderInProgress.selectedOrder?.let {
            it.sent = false
            orderRepository.updateAsync(it)
        }
        financierUtils.updateOrderValuesInCartAsync()
        OrderInProgress.setOrderQuality()
        ObservableUtils.notifyOrderHasChangesOnRecalculate()
    }

    /**
     * Returns true when every listed field matches. recalculateOrderItems skips the save for any
     * item where this holds.
     */
    private fun compareItems(newItem: OrderItem, oldItem: OrderItem): Boolean {
        return newItem.orderId == oldItem.orderId
                && newItem.orderItemId == oldItem.orderItemId
                && newItem.subsidiaryId == oldItem.subsidiaryId
                && newItem.billedAmount == oldItem.billedAmount
                && newItem.sellingPrice == oldItem.sellingPrice
                && newItem.tablePrice == oldItem.tablePrice
                && newItem.tablePriceWithPaymentCondition == oldItem.tablePriceWithPaymentCondition
                && newItem.discountPercentage == oldItem.discountPercentage
                && newItem.discountValue == oldItem.discountValue
                && newItem.totalDiscount == oldItem.totalDiscount
                && newItem.barcode == oldItem.barcode
                && newItem.inOffer == oldItem.inOffer
                && newItem.timeStamp == oldItem.timeStamp
                && newItem.sent == oldItem.sent
                && newItem.subsidized == oldItem.subsidized
                && newItem.offerId == oldItem.offerId
                && newItem.deleted == oldItem.deleted
                && newItem.valueCommission == oldItem.valueCommission
                && newItem.createAt == newItem.createAt
                && newItem.originalSubsidizedAmount == newItem.originalSubsidizedAmount
                && newItem.orderBreak == newItem.orderBreak
    }

    /**
     * Passes the recalculated fields to the repository and returns its Int result. A null
     * offerIdToModify is sent as an empty string. The second-to-last argument is true when the
     * amount is 0 or less, e.g. an amount capped to a stock of 0.
     */
    suspend fun saveItem(orderItem: OrderItem, offerIdToModify: String?): Int {
        return orderItemRepository.recalculateItemInCurrentOrderAsync(
            orderItem.orderId,
            orderItem.orderItemId,
            orderItem.subsidized,
            orderItem.tablePrice,
            orderItem.tablePriceWithPaymentCondition,
            orderItem.discountPercentage,
            orderItem.sellingPrice,
            orderItem.discountValue,
            orderItem.totalDiscount,
            orderItem.offerId,
            false,
            orderItem.inOffer,
            orderItem.billedAmount,
            offerIdToModify.orEmpty(),
            orderItem.billedAmount <= 0,
            orderItem.subsidiaryId
        )
    }
}
