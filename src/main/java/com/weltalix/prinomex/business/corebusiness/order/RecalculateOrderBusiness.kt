/*
 * Recalculates each non-subsidized item of an order against current product, price-table, offer
 * and stock data, then refreshes order-level state. Both entry points lead to
 * recalculateCurrentOrderAsync. It first walks the items, then runs onSuccessRecalculateOrder, so
 * offers, totals and observers update only after the item pass. For each item,
 * getNewOrderItemRecalculateData builds a recalculated copy, and recalculateOrderItems deletes,
 * skips or persists the item based on it. The selected company in the GlobalValue record must be
 * set, or SubsidiaryIdNotFoundException is thrown before any item is touched.
 */
package com.weltalix.prinomex.business.corebusiness.order

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.escalated.EscalatedProductBusiness
import com.weltalix.prinomex.business.corebusiness.escalated.ProcessAllEscalatedInCurrentOrderBusiness
import com.weltalix.prinomex.business.extensions.safeMinus
import com.weltalix.prinomex.business.extensions.safeMultiply
import com.weltalix.prinomex.business.offer.OfferUtils
import com.weltalix.prinomex.data.extensions.getOfferIdAsync
import com.weltalix.prinomex.data.extensions.getDiscountAsync
import com.weltalix.prinomex.data.extensions.getEscalatedIdAsync
import com.weltalix.prinomex.data.extensions.getPriceTableProductByCurrentClientNullableAsync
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
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.extensions.isNullOrEmptyOrBlank

/**
 * Holds no state of its own; collaborators are injected, and the order comes from the caller or
 * from the shared OrderInProgress.selectedOrder.
 */
class RecalculateOrderBusiness(
    private val offerUtils: OfferUtils,
    private val orderItemRepository: OrderItemRepositoryImpl,
    private val orderRepository: OrderRepositoryImpl,
    private val productRepository: ProductRepositoryImpl,
    private val orderItemOfferRepository: OrderItemOfferRepositoryImpl,
    private val financierUtils: FinancierUtils,
    private val offerRepository: OfferRepository,
    private val globalValueUtils: GlobalValueUtils,
    private val globalValueRepository: GlobalValueRepository,
    private val processAllEscalatedInCurrentOrderBusiness: ProcessAllEscalatedInCurrentOrderBusiness,
    private val escalatedProductBusiness: EscalatedProductBusiness
) {
    /**
     * The items recalculated are those of the given order, but the follow-up step still works on
     * OrderInProgress.selectedOrder.
     */
    suspend fun execute(order: Order) {
        LoggerUtil.printlnInDebug("obs--- RecalculateOrderBusiness - execute(order: Order) - Init - order = $order")
        recalculateCurrentOrderAsync(order)
    }

    suspend fun execute() {
        LoggerUtil.printlnInDebug("obs--- RecalculateOrderBusiness - execute() - Init - OrderInProgress.selectedOrder = ${OrderInProgress.selectedOrder}")
        // When no order is selected, nothing runs at all, including the follow-up refresh.
        OrderInProgress.selectedOrder?.let { recalculateCurrentOrderAsync(it) }
    }

    private suspend fun recalculateCurrentOrderAsync(order: Order) {
        // The refresh below runs after the item pass whether or not any item changed.
        recalculateOrderItems(order)
        onSuccessRecalculateOrder()
    }

    private suspend fun recalculateOrderItems(order: Order): Boolean {
        LoggerUtil.printlnInDebug("obs--- RecalculateOrderBusiness - recalculateOrderItems() - order = $order --- OrderInProgress.selectedOrder = ${OrderInProgress.selectedOrder}")

        // Becomes true once at least one item is rewritten, and is returned to the caller.
        var hasChangeItems = false
        val orderItems: List<OrderItem> = orderItemRepository.getAllOrderItemsByOrderIdAsync(order)
        var newData: OrderItemRecalculateData?
        val globalValue = globalValueRepository.getFirstAsync()
        // Read once and shared by every item in the loop, so all items are priced for the same
        // client and company.
        val subsidiaryId = globalValue.selectedCompany ?: throw SubsidiaryIdNotFoundException()

        LoggerUtil.printlnInDebug("obs--- RecalculateOrderBusiness - recalculateOrderItems() - globalValue.selectedClientId = ${globalValue.selectedClientId} - globalValue.selectedCompany = ${globalValue.selectedCompany}")

        for (oldOrderItem in orderItems) {
            // Subsidized items keep their stored values; they are never repriced or deleted here.
            if (oldOrderItem.subsidized) {
                continue
            }
            // Each item has its own try block, so a failure is logged and the loop moves on.
            // Writes already made for earlier items stay in place.
            try {
                newData = getNewOrderItemRecalculateData(order.orderId, oldOrderItem, globalValue)

                // Null means the product or its price-table entry for the current client is gone.
                // The item and its link to its offer are both removed.
                if (newData == null) {
                    orderItemRepository.deleteAsync(oldOrderItem)
                    orderItemOfferRepository.findAndDeleteAsync(
                        oldOrderItem.orderItemId,
                        order.orderId,
                        oldOrderItem.offerId,
                        subsidiaryId
                    )
                    continue
                }

                val newOrderItem = newData.orderItem
                // Item sem alteração, nada a salvar
                if (compareItems(newOrderItem, oldOrderItem)) {
                    continue
                }

                hasChangeItems = true
                // Writes the recalculated values. saveItem marks the item deleted when
                // billedAmount is zero or less, for example after stock capped it to 0.
                saveItem(newOrderItem, newData.offerIdToModify)

                // The old offer was invalid and the amount was merged into a cart line with
                // another offer. This copy is stored under the old offer id as deleted and unsent
                // with zero amount, and its link to the old offer is removed.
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

                // Runs after the writes above, using the product, escalated id and frozen price
                // gathered during recalculation.
                escalatedProductBusiness.updateEscalatedWhenModifyRangeAsync(newData.product, newData.escalatedId, newData.frozenPrice, newData.orderItem)
            } catch (e: Exception) {
                e.printStackTrace()
                SafeCrashlytics.logException(e)
            }

        }

        return hasChangeItems
    }

    /**
     * Returns null when the product or its price-table entry for the current client is missing;
     * otherwise returns the recalculated copy plus the data the caller needs to persist it.
     */
    private suspend fun getNewOrderItemRecalculateData(
        orderId: String, oldOrderItem: OrderItem, globalValue: GlobalValue
    ): OrderItemRecalculateData? {
        // Works on a copy so oldOrderItem keeps the stored values for compareItems and for the old
        // offer id.
        val newOrderItem = oldOrderItem.copy()

        val oldOfferId = oldOrderItem.offerId
        // Starts as the stored offer and changes only when the item merges into another offer's
        // line. It reaches saveItem as savedOfferId, with null turned into an empty string.
        var offerIdToModify: String? = oldOfferId
        var hasOrderItemForDeleteWithOfferNotValid = false

        val currentSubsidiaryId = globalValue.selectedCompany ?: throw SubsidiaryIdNotFoundException()
        val product = productRepository.getByIdNullableAsync(newOrderItem.orderItemId, currentSubsidiaryId) ?: return null

        val priceTableProduct = product.getPriceTableProductByCurrentClientNullableAsync() ?: return null
        val frozenPrice = priceTableProduct.frozenPrice
        val escalatedId = product.getEscalatedIdAsync()

        val productId = product.productId
        // Amount already stored for this product under the item's current offer in this order; it
        // is the starting billed amount.
        val savedAmount =
            orderItemRepository.getCurrentAmountAsync(orderId, productId, false, newOrderItem.offerId)

        newOrderItem.tablePrice = priceTableProduct.price
        newOrderItem.subsidiaryId = currentSubsidiaryId

        newOrderItem.discountPercentage = product.getDiscountAsync(escalatedId, frozenPrice)
        newOrderItem.tablePriceWithPaymentCondition = financierUtils.getPriceTableWithSelectedPaymentConditionVerifyFrozenPriceAsync(
            newOrderItem.tablePrice,
            frozenPrice
        )
        // The selling price derives from the payment-condition price and the discount percentage
        // set just above, so these assignments must keep this order.
        newOrderItem.sellingPrice = financierUtils.calculateSellingPrice(newOrderItem.tablePriceWithPaymentCondition, newOrderItem.discountPercentage)
        newOrderItem.billedAmount = savedAmount
        
        // verifyOfferStatus start
        if (!offerIdToModify.isNullOrEmptyOrBlank()) {
            // Only items that already had an offer are checked for validity; the others try to
            // pick up an offer in the else branch.
            val isValidOffer = offerRepository.isValidOfferAsync(
                newOrderItem.offerId,
                globalValue.selectedClientId,
                currentSubsidiaryId,
                globalValueUtils.thisClientHasRestrictedMix
            )
            if (!isValidOffer) {
                // For an invalid offer, looks for another line of the same item in this order
                // under a different offer to merge into.
                val orderItemForMerge: OrderItem? = orderItemRepository.getFirstItemInCartByDistinctOfferIdAsync(
                    newOrderItem.orderItemId, oldOfferId, orderId = orderId
                )
                orderItemForMerge?.let {
                    hasOrderItemForDeleteWithOfferNotValid = true

                    newOrderItem.offerId = it.offerId
                    // Merging adds the other line's amount; for example, 3 here plus 2 there gives
                    // 5, before the stock cap below.
                    newOrderItem.billedAmount += it.billedAmount

                    newOrderItem.inOffer = true
                    offerIdToModify = newOrderItem.offerId
                } ?: run {
                    // With no line to merge into, the item takes the offer getOfferIdAsync yields.
                    // It counts as in offer only if that id is not null, empty or blank.
                    newOrderItem.offerId = newOrderItem.getOfferIdAsync()
                    newOrderItem.inOffer = newOrderItem.offerId.isNullOrEmptyOrBlank().not()
                }
            }

        } else {
            // Items with no prior offer get the same lookup as the fallback above.
            newOrderItem.offerId = newOrderItem.getOfferIdAsync()
            newOrderItem.inOffer = newOrderItem.offerId.isNullOrEmptyOrBlank().not()
        }
        // verifyOfferStatus end

        val stock = product.getStockAsync(currentSubsidiaryId)
        // Caps the amount at current stock; for example, 12 requested with 8 in stock becomes 8.
        // The discount totals below use the capped amount.
        if (newOrderItem.billedAmount > stock) {
            newOrderItem.billedAmount = stock
        }

        // The unit discount is the payment-condition price minus the selling price, and the total
        // multiplies it by the billed amount. For example, 10.00 minus 8.50 gives 1.50, and times
        // 4 gives 6.00.
        newOrderItem.discountValue = newOrderItem.tablePriceWithPaymentCondition.safeMinus(newOrderItem.sellingPrice)
        newOrderItem.totalDiscount = newOrderItem.discountValue.safeMultiply(newOrderItem.billedAmount)

        // The field order must match the OrderItemRecalculateData constructor, because the values
        // are passed by position.
        return OrderItemRecalculateData(
            newOrderItem,
            product,
            escalatedId,
            frozenPrice,
            oldOfferId,
            offerIdToModify.orEmpty(),
            hasOrderItemForDeleteWithOfferNotValid
        )
    }

    /**
     * Offers are refreshed first, then the selected order is marked unsent and saved, cart totals
     * and quality are recomputed, and observers are notified last.
     */
    private suspend fun onSuccessRecalculateOrder() {
        LoggerUtil.printlnInDebug("obs--- RecalculateOrderBusiness - onSuccessRecalculateOrder() - OrderInProgress.selectedOrder = ${OrderInProgress.selectedOrder}")

        offerUtils.updateOffersAsync()
        OrderInProgress.selectedOrder?.let {
            it.sent = false
            orderRepository.updateAsync(it)
        }
        financierUtils.updateOrderValuesInCartAsync()
        OrderInProgress.setOrderQuality()
        ObservableUtils.notifyOrderHasChangesOnRecalculate()

        LoggerUtil.printlnInDebug("obs--- RecalculateOrderBusiness - onSuccessRecalculateOrder() - OrderInProgress.selectedOrder = ${OrderInProgress.selectedOrder}")
    }

    /**
     * True means recalculation produced nothing new for the caller to write. Any differing field,
     * including timeStamp or sent, counts as a change.
     */
    private fun compareItems(newItem: OrderItem, oldItem: OrderItem): Boolean {
        return newItem.orderId == oldItem.orderId &&
                newItem.orderItemId == oldItem.orderItemId &&
                newItem.subsidiaryId == oldItem.subsidiaryId &&
                newItem.billedAmount == oldItem.billedAmount &&
                newItem.sellingPrice == oldItem.sellingPrice &&
                newItem.tablePrice == oldItem.tablePrice &&
                newItem.tablePriceWithPaymentCondition == oldItem.tablePriceWithPaymentCondition &&
                newItem.discountPercentage == oldItem.discountPercentage &&
                newItem.discountValue == oldItem.discountValue &&
                newItem.totalDiscount == oldItem.totalDiscount &&
                newItem.barcode == oldItem.barcode &&
                newItem.inOffer == oldItem.inOffer &&
                newItem.timeStamp == oldItem.timeStamp &&
                newItem.sent == oldItem.sent &&
                newItem.subsidized == oldItem.subsidized &&
                newItem.offerId == oldItem.offerId &&
                newItem.deleted == oldItem.deleted &&
                newItem.valueCommission == oldItem.valueCommission &&
                newItem.createAt == newItem.createAt &&
                newItem.originalSubsidizedAmount == newItem.originalSubsidizedAmount &&
                newItem.orderBreak == newItem.orderBreak
    }

    /**
     * Saves through a targeted recalculate call. sent is always written as false, and deleted is
     * derived from the amount: 0 or -1 gives true, 1 gives false.
     */
    private suspend fun saveItem(orderItem: OrderItem, offerIdToModify: String?): Int {
        return orderItemRepository.recalculateItemInCurrentOrderAsync(
            orderId = orderItem.orderId,
            orderItemId = orderItem.orderItemId,
            subsidized = orderItem.subsidized,
            tablePrice = orderItem.tablePrice,
            tablePriceWithPaymentCondition = orderItem.tablePriceWithPaymentCondition,
            discountPercentage = orderItem.discountPercentage,
            sellingPrice = orderItem.sellingPrice,
            discountValue = orderItem.discountValue,
            totalDiscount = orderItem.totalDiscount,
            offerId = orderItem.offerId,
            sent = false,
            inOffer = orderItem.inOffer,
            billedAmount = orderItem.billedAmount,
            savedOfferId = offerIdToModify.orEmpty(),
            deleted = orderItem.billedAmount <= 0,
            subsidiaryId = orderItem.subsidiaryId
        )
    }
}
