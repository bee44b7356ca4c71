/*
 * Keeps an order's stored discount record for an escalated-discount group in step with the cart
 * items of that group. updateEscalatedWhenModifyRangeAsync is the entry point: it gets the
 * product's discount for the group, then inserts a new record or updates the existing one. Both
 * paths reprice the group's cart items through applyEscalatedValue and post an
 * EscalatedProductDiscountChangedEvent on the event bus.
 */
package com.weltalix.prinomex.usecases

import com.weltalix.prinomex.events.EscalatedProductDiscountChangedEvent
import com.weltalix.prinomex.extensions.getDiscountAsync
import com.weltalix.prinomex.extensions.isNullOrEmptyOrBlank
import com.weltalix.prinomex.model.EscalatedInOrder
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.repository.EscalatedInOrderRepository
import com.weltalix.prinomex.model.repository.OrderItemRepository
import com.weltalix.prinomex.utils.FinancierUtils
import com.weltalix.prinomex.utils.GlobalValueUtils

import org.greenrobot.eventbus.EventBus

class EscalatedProductUseCases(
    private val orderItemRepository: OrderItemRepository,
    private val escalatedInOrderRepository: EscalatedInOrderRepository,
    private val eventBus: EventBus,
    private val financierUtils: FinancierUtils,
    private val globalValueUtils: GlobalValueUtils
) {

    suspend fun insertAndUpdateEscalatedProducts(
        product: Product,
        newDiscount: Double,
        escalatedId: String
    ) {
        // A zero or negative discount creates no record, reprices no items and posts no event.
        if (newDiscount > 0) {
            val escalatedInOrder = newEscalatedInOrder(escalatedId, newDiscount)
            escalatedInOrderRepository.insertAsync(escalatedInOrder)
            val orderItems = orderItemRepository.getItemsEscalatedInCartAsync(escalatedId)
            applyEscalatedValue(orderItems, newDiscount)
            eventBus.post(
                EscalatedProductDiscountChangedEvent(
                    productId = product.productId,
                    escalatedId = escalatedId
                )
            )
        }
    }

    suspend fun updateAndUpdateEscalatedProducts(
        product: Product,
        newDiscount: Double,
        escalatedId: String,
        escalatedInOrder: EscalatedInOrder
    ) {
        // An unchanged discount writes nothing and posts no event. A discount that falls to zero
        // or below still reprices the items with that value before the record is deleted rather
        // than updated.
        if (newDiscount != escalatedInOrder.currentDiscount) {
            escalatedInOrder.currentDiscount = newDiscount
            val orderItems = orderItemRepository.getItemsEscalatedInCartAsync(escalatedId)
            applyEscalatedValue(orderItems, newDiscount)
            if (newDiscount > 0) {
                escalatedInOrderRepository.updateAsync(escalatedInOrder)
            } else {
                escalatedInOrderRepository.deleteAsync(escalatedInOrder)
            }
            // Unlike the insert path, this event carries only the product id, not the escalated
            // id.
            eventBus.post(EscalatedProductDiscountChangedEvent(productId = product.productId))
        }
    }

    /**
     * Each item is changed in place, so the list passed to the repository holds the same objects.
     * The steps must run in this order because each one reads the field set just before it: the
     * discount gives the selling price, the selling price gives discountValue, and discountValue
     * with billedAmount gives totalDiscount. All items go to the repository in one update call.
     */
    suspend fun applyEscalatedValue(orderItems: List<OrderItem>, discount: Double) {
        orderItems.map {
            it.apply {
                discountPercentage = discount
                sellingPrice = financierUtils.calculateSellingPrice(tablePriceWithPaymentCondition, discount)
                discountValue = financierUtils.getDiscountValue(tablePriceWithPaymentCondition, sellingPrice)
                totalDiscount = financierUtils.getTotalDiscount(discountValue, billedAmount)
            }
        }.also { orderItemRepository.updateAsync(*it.toTypedArray()) }
    }

    suspend fun updateEscalatedWhenModifyRangeAsync(
        product: Product,
        escalatedId: String?,
        hasFrozenPrice: Boolean
    ) {
        // A frozen price or a null, empty or blank id skips all work. The `!!` below relies on
        // this check having ruled out null.
        if (!hasFrozenPrice && !escalatedId.isNullOrEmptyOrBlank()) {
            val newDiscount = product.getDiscountAsync(escalatedId)
            val escalatedInOrder = escalatedInOrderRepository.getAsync(escalatedId!!)

            if (escalatedInOrder == null) {
                insertAndUpdateEscalatedProducts(product, newDiscount, escalatedId)
            } else {
                updateAndUpdateEscalatedProducts(
                    product,
                    newDiscount,
                    escalatedId,
                    escalatedInOrder
                )
            }
        }
    }

    /**
     * The record belongs to the currently selected order. The `!!` throws NullPointerException if
     * there is no client or its clientId is null.
     */
    private fun newEscalatedInOrder(
        escalatedId: String,
        discount: Double
    ) = EscalatedInOrder(
        orderId = OrderInProgress.selectedOrderIdNonNullable,
        escalatedId = escalatedId,
        currentDiscount = discount,
        subsidiaryId = globalValueUtils.getSafeSubsidiaryId(),
        clientId = globalValueUtils.getClient()?.clientId!!
    )
}
