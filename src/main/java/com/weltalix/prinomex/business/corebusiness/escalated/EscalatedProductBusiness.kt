/*
 * Keeps an order's escalated-discount record and the cart items that share its escalated id in
 * step when a product's range changes. updateEscalatedWhenModifyRangeAsync is the entry point: it
 * reads the product's discount for the id, then either inserts a new record or updates or deletes
 * the existing one. Each branch reprices every matching cart item through applyEscalatedValue,
 * saves them, and posts an EscalatedProductDiscountChangedEvent on the event bus.
 */
package com.weltalix.prinomex.business.corebusiness.escalated

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.events.EscalatedProductDiscountChangedEvent
import com.weltalix.prinomex.data.extensions.getDiscountAsync
import com.weltalix.prinomex.data.repository.EscalatedInOrderRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import com.weltalix.prinomex.domain.model.EscalatedInOrder
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.OrderItem
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.utils.extensions.isNullOrEmptyOrBlank

import org.greenrobot.eventbus.EventBus

class EscalatedProductBusiness(
    private val orderItemRepository: OrderItemRepositoryImpl,
    private val escalatedInOrderRepository: EscalatedInOrderRepositoryImpl,
    private val eventBus: EventBus,
    private val financierUtils: FinancierUtils,
    private val globalValueUtils: GlobalValueUtils
) {

    suspend fun insertAndUpdateEscalatedProducts(product: Product, newDiscount: Double, escalatedId: String) {
        // A discount of zero or less inserts no record, reprices no items and posts no event.
        if (newDiscount > 0) {
            escalatedInOrderRepository.insertAsync(arrayOf(newEscalatedInOrder(escalatedId, newDiscount)))
            val itemsForUpdate = orderItemRepository.getItemsEscalatedInCartAsync(escalatedId)
            applyEscalatedValue(itemsForUpdate, newDiscount)
            // Unlike the update path, this event also carries the escalated id.
            eventBus.post(EscalatedProductDiscountChangedEvent(product.productId, escalatedId))
        }
    }

    suspend fun updateAndUpdateEscalatedProducts(
        product: Product,
        newDiscount: Double,
        escalatedId: String,
        escalatedInOrder: EscalatedInOrder,
        newOrderItem: OrderItem
    ) {
        // Reprices when either the stored discount or the new item's percentage differs from
        // newDiscount; with stored 5.0, item 3.0 and new 5.0 it still runs, and it skips only when
        // both already equal 5.0.
        if (newDiscount != escalatedInOrder.currentDiscount || newDiscount != newOrderItem.discountPercentage) {
            // Set before the update call below so that the saved record holds the new value.
            escalatedInOrder.currentDiscount = newDiscount
            val itemsForUpdate = orderItemRepository.getItemsEscalatedInCartAsync(escalatedId)
            applyEscalatedValue(itemsForUpdate, newDiscount)
            // A discount of zero or less removes the escalated entry from the order
            when {
                newDiscount > 0 -> escalatedInOrderRepository.updateAsync(arrayOf(escalatedInOrder))
                else -> escalatedInOrderRepository.deleteAsync(arrayOf(escalatedInOrder))
            }
            eventBus.post(EscalatedProductDiscountChangedEvent(product.productId))
        }
    }

    suspend fun applyEscalatedValue(
        orderItems: List<OrderItem>,
        discount: Double
    ) {
        orderItems.onEach { item ->
            item.apply {
                this.discountPercentage = discount
                // Order matters: the selling price is computed first, the discount value then
                // reads that new selling price, and the total discount reads that new discount
                // value.
                this.sellingPrice = financierUtils.calculateSellingPrice(item.tablePriceWithPaymentCondition, discount)
                this.discountValue = financierUtils.getDiscountValue(item.tablePriceWithPaymentCondition, item.sellingPrice)
                this.totalDiscount = financierUtils.getTotalDiscount(item.discountValue, item.billedAmount)
            }
        }
        // All repriced items are saved in a single call after the loop.
        orderItemRepository.updateAsync(*orderItems.toTypedArray())
    }

    suspend fun updateEscalatedWhenModifyRangeAsync(
        product: Product,
        escalatedId: String?,
        hasFrozenPrice: Boolean,
        newOrderItem: OrderItem
    ) {
        // A frozen price or an absent id leaves the record and the items unchanged.
        if (hasFrozenPrice || escalatedId.isNullOrEmptyOrBlank()){
            return
        }
        val newDiscount = product.getDiscountAsync(escalatedId)
        val escalatedInOrder = escalatedInOrderRepository.getAsync(escalatedId!!)

        // No stored record means this order has no entry for the id yet, so a new one is inserted.
        if (escalatedInOrder == null) {
            insertAndUpdateEscalatedProducts(product, newDiscount, escalatedId)
        } else {
            updateAndUpdateEscalatedProducts(product, newDiscount, escalatedId, escalatedInOrder, newOrderItem)
        }
    }

    /**
     * Builds the record for the currently selected order; the clientId lookup throws if no client
     * is set.
     */
    private fun newEscalatedInOrder(escalatedId: String, discount: Double): EscalatedInOrder {
        return EscalatedInOrder(
            orderId = OrderInProgress.selectedOrderIdNonNullable,
            escalatedId = escalatedId,
            currentDiscount = discount,
            subsidiaryId = globalValueUtils.getSafeSubsidiaryId(),
            clientId = globalValueUtils.client?.clientId!!
        )
    }
}
