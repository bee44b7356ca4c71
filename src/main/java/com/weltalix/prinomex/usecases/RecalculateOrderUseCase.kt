/*
 * Reprices every non-subsidized item of the globally selected order from current price tables,
 * discounts, payment conditions, offers and stock, and writes back only the items whose fields
 * changed. Each item is recalculated on a copy, and compareItems checks that copy against the
 * loaded row; changed items go to orderItemRepository, and some are moved under another offer. The
 * order-level refresh in onSuccessRecalculateOrder runs only if at least one item changed or the
 * caller forces it. Both public methods read OrderInProgress.selectedOrder.
 */
package com.weltalix.prinomex.usecases

import com.weltalix.prinomex.extensions.getDiscountAsync
import com.weltalix.prinomex.extensions.getEscalatedIdAsync
import com.weltalix.prinomex.extensions.getPriceTableProductByCurrentClientAsync
import com.weltalix.prinomex.extensions.getStockAsync
import com.weltalix.prinomex.extensions.getOfferIdAsync
import com.weltalix.prinomex.extensions.isNullOrEmptyOrBlank
import com.weltalix.prinomex.extensions.safeMinus
import com.weltalix.prinomex.extensions.safeMultiply
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.model.repository.OfferRepository
import com.weltalix.prinomex.model.repository.OrderItemOfferRepository
import com.weltalix.prinomex.model.repository.OrderItemRepository
import com.weltalix.prinomex.model.repository.OrderRepository
import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.utils.FinancierUtils
import com.weltalix.prinomex.utils.GlobalValueUtils
import com.weltalix.prinomex.utils.event.ObservableUtils
import com.weltalix.prinomex.utils.offer.OfferUtils

class RecalculateOrderUseCase(
        private val offerUtils: OfferUtils,
        private val escalatedProductUseCases: EscalatedProductUseCases,
        private val orderItemRepository: OrderItemRepository,
        private val orderRepository: OrderRepository,
        private val productRepository: ProductRepository,
        private val orderItemOfferRepository: OrderItemOfferRepository,
        private val financierUtils: FinancierUtils,
        private val offerRepository: OfferRepository,
        private val globalValueUtils: GlobalValueUtils,
) {
    /**
     * Returns without doing anything when no order is selected. Passing force = true runs the
     * order-level refresh even when no item changed.
     */
    suspend fun recalculateCurrentOrderAsync(force: Boolean = false) {
        val currentOrder = OrderInProgress.selectedOrder ?: return
        var orderHasChanges = false
        orderItemRepository.getAllOrderItemsByOrderIdAsync(currentOrder).forEach { orderItemFromList ->
            if (!orderItemFromList.subsidized) {
                // A failure on one item is printed and the loop goes on to the next item. Writes
                // already made for the failing item stay in place.
                try {
                    // The loaded item is left untouched, so compareItems can detect whether the
                    // recalculation changed anything.
                    val oldOrderItem = orderItemFromList.copy()
                    val productById = productRepository.getByIdAsync(oldOrderItem.orderItemId)

                    val priceTableProductByCurrentClientAsync = productById.getPriceTableProductByCurrentClientAsync()
                    oldOrderItem.tablePrice = priceTableProductByCurrentClientAsync.price
                    val frozenPrice = priceTableProductByCurrentClientAsync.frozenPrice
                    val escalatedId = productById.getEscalatedIdAsync()
                    // With a frozen price the discount is 0 and the payment condition is not
                    // applied, so the selling price comes straight from the table price.
                    oldOrderItem.discountPercentage = if (frozenPrice) 0.0 else productById.getDiscountAsync(escalatedId).toDouble()
                    oldOrderItem.tablePriceWithPaymentCondition = if (frozenPrice) oldOrderItem.tablePrice else financierUtils.getPriceTableWithSelectedPaymentConditionAsync(oldOrderItem.tablePrice).toDouble()
                    oldOrderItem.sellingPrice = financierUtils.calculateSellingPrice(oldOrderItem.tablePriceWithPaymentCondition, oldOrderItem.discountPercentage)

                    val oldOfferId = oldOrderItem.offerId
                    var recalculatedOfferId = oldOrderItem.offerId
                    // The billed amount is re-read from the repository for this product under the
                    // item's current offer, replacing the stored value.
                    oldOrderItem.billedAmount = orderItemRepository.getCurrentAmountAsync(OrderInProgress.selectedOrderIdNonNullable, productById.productId, false, oldOfferId).toInt()

                    var shouldRecalculateItemAndMoveTotalQuantityToAnotherOffer = false
                    // There are three cases. With no offer, one is resolved for the item. With an
                    // invalid offer, the quantity moves to another cart entry of the same item.
                    // With a valid offer, the offer is kept unchanged.
                    if (oldOfferId.isNullOrEmptyOrBlank()) {
                        oldOrderItem.offerId = oldOrderItem.getOfferIdAsync()
                        oldOrderItem.inOffer = !oldOrderItem.offerId.isNullOrEmptyOrBlank()
                    } else if (!offerRepository.isValidOfferAsync(oldOfferId))
                        // The quantities merge under the other entry's offer: 3 units here plus 2
                        // found there bill 5. The flag makes the old-offer entry get deleted after
                        // the write.
                        orderItemRepository.getFirstItemInCartByDistinctOfferIdAsync(oldOrderItem.orderItemId, oldOfferId)?.also {
                            // Overrides item offer information with the first item found with the distinct offerId
                            oldOrderItem.offerId = it.offerId
                            oldOrderItem.billedAmount += it.billedAmount
                            oldOrderItem.inOffer = true
                            recalculatedOfferId = oldOrderItem.offerId
                            shouldRecalculateItemAndMoveTotalQuantityToAnotherOffer = true
                        } ?: run {
                            oldOrderItem.offerId = oldOrderItem.getOfferIdAsync()
                            oldOrderItem.inOffer = !oldOrderItem.offerId.isNullOrEmptyOrBlank()
                        }

                    val itemStock = productById.getStockAsync().toInt()
                    // The billed amount is capped at current stock: 5 billed with 3 in stock
                    // becomes 3.
                    if (oldOrderItem.billedAmount > itemStock)
                        oldOrderItem.billedAmount = itemStock

                    // The discount per unit is the price with payment condition minus the selling
                    // price, and the total multiplies it by the billed amount. For example, 10.0
                    // minus 9.0 gives 1.0 per unit, and 4 units give 4.0.
                    oldOrderItem.discountValue = oldOrderItem.tablePriceWithPaymentCondition.safeMinus(oldOrderItem.sellingPrice)
                    oldOrderItem.totalDiscount = oldOrderItem.discountValue.safeMultiply(oldOrderItem.billedAmount)

                    // Unchanged items skip both the write and the escalated-product update.
                    if (oldOrderItem.compareItems(orderItemFromList)) return@forEach // Returns to the global forEach loop and gets the next item

                    orderHasChanges = true
                    // recalculatedOfferId differs from the old offer only after a merge. The last
                    // argument is true when capping or merging leaves zero or fewer units.
                    orderItemRepository.recalculateItemInCurrentOrderAsync(
                            oldOrderItem.orderId,
                            oldOrderItem.orderItemId,
                            oldOrderItem.subsidized,
                            oldOrderItem.tablePrice,
                            oldOrderItem.tablePriceWithPaymentCondition,
                            oldOrderItem.discountPercentage,
                            oldOrderItem.sellingPrice,
                            oldOrderItem.discountValue,
                            oldOrderItem.totalDiscount,
                            oldOrderItem.offerId,
                            false,
                            oldOrderItem.inOffer,
                            oldOrderItem.billedAmount,
                            recalculatedOfferId,
                            oldOrderItem.billedAmount <= 0,
                    )

                    // This must follow the write above, because it turns the copy back into the
                    // old-offer entry: deleted, unsent, zero units. It then removes that entry's
                    // offer link for the current subsidiary.
                    if (shouldRecalculateItemAndMoveTotalQuantityToAnotherOffer) {
                        // The entry under the old offer is marked as deleted
                        oldOrderItem.offerId = oldOfferId
                        oldOrderItem.deleted = true
                        oldOrderItem.sent = false
                        oldOrderItem.billedAmount = 0

                        orderItemRepository.updateAsync(oldOrderItem)

                        orderItemOfferRepository.findAndDeleteAsync(oldOrderItem.orderItemId, OrderInProgress.selectedOrderIdNonNullable, oldOrderItem.offerId, globalValueUtils.safeSubsidiaryId)
                    }
                    // Escalated-product ranges are refreshed with the escalated id and frozen flag
                    // read before any changes.
                    escalatedProductUseCases.updateEscalatedWhenModifyRangeAsync(productById, escalatedId, frozenPrice)

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        if (orderHasChanges || force)
            onSuccessRecalculateOrder()
    }

    /**
     * Offers are refreshed first. The order is then marked unsent and saved, and cart values and
     * quality are recomputed. Observers are notified last, so they see the final state. The other
     * steps still run when no order is selected; only the save is skipped.
     */
    suspend fun onSuccessRecalculateOrder() {
        offerUtils.updateOffersAsync()
        OrderInProgress.selectedOrder?.apply {
            sent = false

            orderRepository.updateAsync(this)
        }
        financierUtils.updateOrderValuesInCartAsync()

        OrderInProgress.setOrderQuality()

        ObservableUtils.notifyOrderHasChangesOnRecalculate()
    }

    /**
     * Compares all the order item fields with the old ones
     * to avoid unnecessary database writes
     *
     * @param oldOrderItem The order item as it was loaded from the database
     *
     * @return true if the old item is equals to the new one, false if it has any change
     */
    private fun OrderItem.compareItems(oldOrderItem: OrderItem): Boolean {
        // The comparison is field by field, and doubles are compared exactly, so any difference in
        // a recomputed price counts as a change and causes a write.
        return this.orderId == oldOrderItem.orderId &&
                this.orderItemId == oldOrderItem.orderItemId &&
                this.subsidiaryId == oldOrderItem.subsidiaryId &&
                this.billedAmount == oldOrderItem.billedAmount &&
                this.sellingPrice == oldOrderItem.sellingPrice &&
                this.tablePrice == oldOrderItem.tablePrice &&
                this.tablePriceWithPaymentCondition == oldOrderItem.tablePriceWithPaymentCondition &&
                this.discountPercentage == oldOrderItem.discountPercentage &&
                this.discountValue == oldOrderItem.discountValue &&
                this.totalDiscount == oldOrderItem.totalDiscount &&
                this.barcode == oldOrderItem.barcode &&
                this.inOffer == oldOrderItem.inOffer &&
                this.timeStamp == oldOrderItem.timeStamp &&
                this.sent == oldOrderItem.sent &&
                this.subsidized == oldOrderItem.subsidized &&
                this.offerId == oldOrderItem.offerId &&
                this.deleted == oldOrderItem.deleted &&
                this.valueCommission == oldOrderItem.valueCommission
    }
}
