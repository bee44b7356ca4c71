/*
 * Keeps an order's escalated-discount record, and every cart item sharing an escalated id, in step
 * with the discount the product gives for that id. The public entry point fetches that discount
 * and any existing record, then either creates the record or updates or deletes it. Both paths
 * rewrite the matching cart items through applyEscalatedValue, save them, and post an
 * EscalatedProductDiscountChangedEvent on the event bus.
 */
package com.weltalix.prinomex.business.corebusiness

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

class EscalatedProductUseCases(
    private val orderItemRepository: OrderItemRepositoryImpl,
    private val escalatedInOrderRepository: EscalatedInOrderRepositoryImpl,
    private val eventBus: EventBus,
    private val financierUtils: FinancierUtils,
    private val globalValueUtils: GlobalValueUtils
) {

    private suspend fun insertAndUpdateEscalatedProducts(
        product: Product,
        newDiscount: Double,
        escalatedId: String
    ) {
        // Zero, negative and NaN discounts all return here, so no record is created and no items
        // are touched.
        if (!(newDiscount > 0)) {
            return
        }

        val escalatedInOrder = newEscalatedInOrder(escalatedId, newDiscount)
        escalatedInOrderRepository.insertAsync(arrayOf(escalatedInOrder))

        val itemsForUpdate = orderItemRepository.getItemsEscalatedInCartAsync(escalatedId)
        applyEscalatedValue(itemsForUpdate, newDiscount)

        // Only this insert path puts the escalated id in the event; the update path sends the
        // product id alone.
        eventBus.post(EscalatedProductDiscountChangedEvent(product.productId, escalatedId))
    }

    private suspend fun updateAndUpdateEscalatedProducts(
        product: Product,
        newDiscount: Double,
        escalatedId: String,
        escalatedInOrder: EscalatedInOrder,
        newOrderItem: OrderItem
    ) {
        // Returns only when both the stored record and the incoming item already hold the new
        // discount. For example, with the record at 5.0, the item at 3.0 and a new discount of
        // 5.0, the code goes on and rewrites every matching item.
        if (newDiscount == escalatedInOrder.currentDiscount &&
            newDiscount == newOrderItem.discountPercentage
        ){
            return
        }
        // The record is changed in memory first and is then either saved or deleted below.
        escalatedInOrder.currentDiscount = newDiscount

        val itemsForUpdate = orderItemRepository.getItemsEscalatedInCartAsync(escalatedId)
        applyEscalatedValue(itemsForUpdate, newDiscount)

        // A non-positive discount removes the escalation record from the order
        if (newDiscount > 0) escalatedInOrderRepository.updateAsync(arrayOf(escalatedInOrder))
        else escalatedInOrderRepository.deleteAsync(arrayOf(escalatedInOrder))
        eventBus.post(EscalatedProductDiscountChangedEvent(product.productId))
    }

    /**
     * The steps depend on each other in order. The selling price comes from the table price with
     * payment condition and the discount, the discount value uses that new selling price, and the
     * total discount uses that discount value with the billed amount. All items are then saved in
     * one batch update.
     */
    private suspend fun applyEscalatedValue(orderItems: List<OrderItem>, discount: Double) {
        orderItems.forEach {
            it.discountPercentage = discount
            it.sellingPrice = financierUtils.calculateSellingPrice(
                it.tablePriceWithPaymentCondition,
                discount
            )
            it.discountValue = financierUtils.getDiscountValue(
                it.tablePriceWithPaymentCondition,
                it.sellingPrice
            )
            it.totalDiscount = financierUtils.getTotalDiscount(it.discountValue, it.billedAmount)
        }

        orderItemRepository.updateAsync(*orderItems.toTypedArray())
    }

    suspend fun updateEscalatedWhenModifyRangeAsync(
        product: Product,
        escalatedId: String?,
        hasFrozenPrice: Boolean,
        newOrderItem: OrderItem
    ) {
        // A frozen price or a null or blank id leaves the record and the items unchanged; past
        // this check, escalatedId is used as non-null.
        if (hasFrozenPrice || escalatedId.isNullOrEmptyOrBlank()) {
            return
        }

        val newDiscount = product.getDiscountAsync(escalatedId)
        val escalatedInOrder = escalatedInOrderRepository.getAsync(escalatedId!!)
        if (escalatedInOrder == null) {
            insertAndUpdateEscalatedProducts(
                product,
                newDiscount,
                escalatedId,
            )
        } else {
            updateAndUpdateEscalatedProducts(
                product,
                newDiscount,
                escalatedId,
                escalatedInOrder,
                newOrderItem
            )
        }
    }

    /**
     * Ties the record to the selected order and subsidiary; the client id is force-unwrapped, so a
     * missing client throws NullPointerException.
     */
    private fun newEscalatedInOrder(escalatedId: String, discount: Double): EscalatedInOrder {
        return EscalatedInOrder(
            OrderInProgress.selectedOrderIdNonNullable,
            escalatedId,
            discount,
            globalValueUtils.safeSubsidiaryId,
            globalValueUtils.client?.clientId!!
        )
    }
}
