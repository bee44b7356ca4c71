/*
 * Works out, for each tiered ("escalated") discount group that covers items in an order's cart,
 * which tier the order reaches, and applies that tier to the stored group record and to the cart
 * items. execute loads the cart items, the group products and the range rows once through
 * getDataToProcessAllEscalated. It then builds a ProcessEscalatedDataInCart for each distinct
 * escalated id and passes it first to modifyEscalatedInOrder and then to updateItemsCart. Both of
 * those append to lists owned by execute; after the loop the collected items are written in one
 * batch and one event is posted with the ids whose discount changed.
 */
package com.weltalix.prinomex.business.corebusiness.escalated

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.events.EscalatedHasDiscountChangedEvent
import com.weltalix.prinomex.data.extensions.asProductAsync
import com.weltalix.prinomex.domain.model.AllProcessEscalatedDataInCart
import com.weltalix.prinomex.domain.model.EscalatedInOrder
import com.weltalix.prinomex.domain.model.EscalatedProduct
import com.weltalix.prinomex.domain.model.EscalatedRangeProduct
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.OrderItem
import com.weltalix.prinomex.domain.model.ProcessEscalatedDataInCart
import com.weltalix.prinomex.domain.repository.EscalatedInOrderRepository
import com.weltalix.prinomex.domain.repository.EscalatedRangeProductRepository
import com.weltalix.prinomex.domain.repository.EscalatedRepository
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.utils.LoggerUtil
import org.greenrobot.eventbus.EventBus

/**
 * Holds only its injected collaborators, so all state for a run lives in locals of execute and in
 * the lists it passes down.
 */
class ProcessAllEscalatedInCurrentOrderBusiness(
    private val orderItemRepository: OrderItemRepository,
    private val escalatedInOrderRepository: EscalatedInOrderRepository,
    private val escalatedRepository: EscalatedRepository,
    private val eventBus: EventBus,
    private val financierUtils: FinancierUtils,
    private val escalatedRangeProductRepository: EscalatedRangeProductRepository
) {
    /**
     * Does nothing when OrderInProgress has no selected order.
     */
    suspend fun execute() {
        val order = OrderInProgress.selectedOrder ?: return
        execute(order)
    }

    /*
        * A partir dos produtos do escalonado e da quantidade faturada dos itens no carrinho,
        *  verifica em qual range de escalonado aquele pedido se encaixa.
        * Atualiza o escalonado do pedido e aplica nos itens o desconto do escalonado ou, sem ele, o desconto máximo do produto.
     */
    suspend fun execute(order: Order) {
        // Start time for the debug log of how long the whole run took.
        val timeinit = System.currentTimeMillis()
        val dataToProcessAllEscalated = getDataToProcessAllEscalated(order)
        // Both lists are shared by every loop iteration: updateItemsCart fills the first and
        // modifyEscalatedInOrder fills the second; they are flushed only after the loop.
        val orderItemsForUpdateList: ArrayList<OrderItem> = ArrayList()
        val escalatedHasChange = ArrayList<String>()
        dataToProcessAllEscalated.escalatedIds .forEach { escalatedId ->
            val processEscalatedDataInCart = getProcessEscalatedDataInCart(escalatedId, dataToProcessAllEscalated, order)

            //Se não houver escalonado e já estiver no banco, fazer dele deletado
            modifyEscalatedInOrder(processEscalatedDataInCart, order, escalatedHasChange)
            // Runs after modifyEscalatedInOrder for the same group; both rely on the same
            // discountComingFromEscalated value.
            updateItemsCart(processEscalatedDataInCart, orderItemsForUpdateList)
        }
        // Every changed item from all groups is written in a single repository call.
        updateOrderItems(orderItemsForUpdateList)
        // Posts at most one event per run, and only when some group record was inserted, updated
        // or deleted.
        dispatchEscalatedHasChange(escalatedHasChange)
        LoggerUtil.printlnInDebug("ProcessAllEscalatedInCurrentOrderBusiness - in milliseconds: ${System.currentTimeMillis() - timeinit}")
    }

    /**
     * The range rows for all groups come from one repository call, so later per-group steps only
     * filter lists already in memory.
     */
    suspend fun getDataToProcessAllEscalated(order: Order): AllProcessEscalatedDataInCart {
        val allOrderItemsInCart = getCurrentOrderItemsInCart(order)
        val subsidiaryId = order.subsidiaryId
        val escalatedProductInCartList = getEscalatedProductInCartList(allOrderItemsInCart, subsidiaryId)
        val orderItemsThatHaveEscalatedList = filteredOnlyOrderItemsInEscalatedProductList(allOrderItemsInCart,escalatedProductInCartList)
        LoggerUtil.printlnInDebug("ProcessAllEscalatedInCurrentOrderBusiness - orderItemsThatHaveEscalatedList")
        // distinct keeps a group from being processed twice when several cart products belong to
        // it.
        val escalatedIds = escalatedProductInCartList.map { it.escalatedId }.distinct()
        val escalatedRangeProduct = escalatedRangeProductRepository.getList(subsidiaryId, escalatedIds)
        LoggerUtil.printlnInDebug("ProcessAllEscalatedInCurrentOrderBusiness - escalatedRangeProduct")

        return AllProcessEscalatedDataInCart(
            filteredOrderItemInCart = orderItemsThatHaveEscalatedList,
            escalatedProductFilteredByItemsInCartList = escalatedProductInCartList,
            escalatedIds = escalatedIds,
            escalatedRangeProductList = escalatedRangeProduct
        )
    }

    /**
     * Everything for one group is computed from the preloaded lists; the only repository read here
     * is the stored per-order record.
     */
    suspend fun getProcessEscalatedDataInCart(escalatedId: String, dataToProcessAllEscalate: AllProcessEscalatedDataInCart, order: Order): ProcessEscalatedDataInCart {
        val productIds = filteredProductIdsByCurrentEscalated(dataToProcessAllEscalate.escalatedProductFilteredByItemsInCartList, escalatedId)
        LoggerUtil.printlnInDebug("ProcessAllEscalatedInCurrentOrderBusiness - escalatedIdsList - productIds - $productIds")

        val escalatedRangeProductList = dataToProcessAllEscalate.escalatedRangeProductList
        val filteredEscalatedRangeProductInDescendingOrderByRangeList = filteredEscalatedRangeProductListByCurrentEscalatedAndSortedByRange(escalatedRangeProductList, escalatedId)
        LoggerUtil.printlnInDebug("ProcessAllEscalatedInCurrentOrderBusiness - escalatedIdsList - filteredEscalatedRange - $filteredEscalatedRangeProductInDescendingOrderByRangeList")

        // Only items whose id is among this group's product ids and whose price is not frozen take
        // part in the total and get discounts applied.
        val currentOrderItems = filtererOrderItemsByThatHaveEscalatedList(dataToProcessAllEscalate.filteredOrderItemInCart, productIds)
        val totalSavedAmountInCurrentEscalated = getTotalSavedAmountInCurrentEscalated(currentOrderItems)
        LoggerUtil.printlnInDebug("ProcessAllEscalatedInCurrentOrderBusiness - escalatedIdsList - totalSavedAmountInCurrentEscalated - $totalSavedAmountInCurrentEscalated")

        // Yields 0.0 when no range threshold is reached, which later means "no escalated
        // discount".
        val discountComingFromEscalated = getCurrentDiscount(filteredEscalatedRangeProductInDescendingOrderByRangeList, totalSavedAmountInCurrentEscalated)
        LoggerUtil.printlnInDebug("ProcessAllEscalatedInCurrentOrderBusiness - escalatedIdsList - totalSavedAmountInCurrentEscalated - $totalSavedAmountInCurrentEscalated")

        // The record is looked up by group, order, client and subsidiary; a null result makes
        // modifyEscalatedInOrder treat the group as not yet stored.
        val escalatedInOrder = escalatedInOrderRepository.getAsync(escalatedId, order.orderId, order.clientId, order.subsidiaryId)
        LoggerUtil.printlnInDebug("ProcessAllEscalatedInCurrentOrderBusiness - escalatedIdsList - escalatedInOrder - $escalatedInOrder")

        return ProcessEscalatedDataInCart(
            escalatedId = escalatedId,
            productIds = productIds,
            filteredEscalatedRange = filteredEscalatedRangeProductInDescendingOrderByRangeList,
            currentOrderItems = currentOrderItems,
            totalSavedAmountInCurrentEscalated = totalSavedAmountInCurrentEscalated,
            discountComingFromEscalated = discountComingFromEscalated,
            escalatedInOrder = escalatedInOrder
        )
    }

    /**
     * An item is kept when any group product has a productId equal to the item's orderItemId; each
     * item is checked against the whole product list.
     */
    private fun filteredOnlyOrderItemsInEscalatedProductList(
        allOrderItemsInCart: List<OrderItem>,
        escalatedProductInCartList: List<EscalatedProduct>
    ) =
        allOrderItemsInCart.filter { orderItem ->
            escalatedProductInCartList.any { orderItem.orderItemId == it.productId }
        }

    suspend fun getEscalatedProductInCartList(
        allOrderItemsInCart: List<OrderItem>,
        subsidiaryId: String
    ): List<EscalatedProduct> {
        // The ids are deduplicated because the cart list may hold several rows for the same
        // orderItemId.
        val distinctOrderItemsIds = allOrderItemsInCart.map { it.orderItemId }.distinct()
        return escalatedRepository.getEscalatedProductListFromProductOnlyMaxEscalatedIdList(
            distinctOrderItemsIds,
            subsidiaryId
        )
    }

    suspend fun getCurrentOrderItemsInCart(order: Order): List<OrderItem> {
        return orderItemRepository.getItemsListWithoutDistinctPerOfferAsync(order.orderId, order.subsidiaryId, false)
    }

    private fun filteredProductIdsByCurrentEscalated(
        escalatedProducts: List<EscalatedProduct>,
        escalatedId: String
    ) =
        escalatedProducts.filter {
            it.escalatedId == escalatedId
        }.map {
            it.productId
        }

    /**
     * Sorting ascending and then reversing puts the largest range first, which getCurrentDiscount
     * needs in order to return the highest tier reached rather than the first tier reached.
     */
    private fun filteredEscalatedRangeProductListByCurrentEscalatedAndSortedByRange(
        escalatedRangeProducts: List<EscalatedRangeProduct>,
        escalatedId: String
    ) =
        escalatedRangeProducts.filter {
            it.escalatedId == escalatedId
        }.sortedBy {
            it.range
        }.reversed()

    private fun filtererOrderItemsByThatHaveEscalatedList(
        orderItems: List<OrderItem>,
        productIds: List<String>
    ) = orderItems.filter {
        // Items with hasFrozenPrice are left out here, so they add nothing to the billed total and
        // their discounts are never rewritten by this class.
        !it.hasFrozenPrice && productIds.any { itemsEscalated -> itemsEscalated == it.orderItemId }
    }

    private fun getTotalSavedAmountInCurrentEscalated(currentOrderItems: List<OrderItem>): Int {
        LoggerUtil.printlnInDebug("ProcessAllEscalatedInCurrentOrderBusiness - escalatedIdsList - currentOrderItems - $currentOrderItems")
        // The total is the Int sum of billedAmount over the group's eligible items, and it is
        // compared against each range value.
        return currentOrderItems.sumBy { it.billedAmount }
    }

    /**
     * With ranges sorted descending as 50 (10%), 20 (5%), 10 (2%), a total of 25 skips 50 and
     * returns 5.0 from the 20 row; a total of 5, or an empty list, falls through and returns 0.0.
     */
    private fun getCurrentDiscount(
        filteredEscalatedRangeInDescendingOrderList: List<EscalatedRangeProduct>,
        totalSavedAmountInCurrentEscalated: Int
    ): Double {
        filteredEscalatedRangeInDescendingOrderList.forEach { escalatedProductRange ->
            if (totalSavedAmountInCurrentEscalated >= escalatedProductRange.range) {
                LoggerUtil.printlnInDebug("ProcessAllEscalatedInCurrentOrderBusiness - escalatedIdsList - filteredEscalatedRange - discountComingFromEscalated - ${escalatedProductRange.discount}")
                return escalatedProductRange.discount
            }
        }
        return 0.0
    }

    private fun newEscalatedInOrder(
        order: Order,
        escalatedId: String,
        discount: Double
    ) =
        EscalatedInOrder(
            orderId = order.orderId,
            escalatedId = escalatedId,
            currentDiscount = discount,
            clientId = order.clientId,
            subsidiaryId = order.subsidiaryId
        )

    /**
     * Changes the given item in place and returns that same instance. The order of steps matters:
     * the selling price is computed first because discountValue is derived from it, and
     * totalDiscount is derived from discountValue and billedAmount.
     */
    private fun updateDiscountsInOrderItem(orderItem: OrderItem, discount: Double) =
        orderItem.let { orderItem ->
            orderItem.discountPercentage = discount
            orderItem.sellingPrice =
                financierUtils.calculateSellingPrice(orderItem.tablePriceWithPaymentCondition, discount)
            orderItem.discountValue =
                financierUtils.getDiscountValue(orderItem.tablePriceWithPaymentCondition, orderItem.sellingPrice)
            orderItem.totalDiscount = financierUtils.getTotalDiscount(orderItem.discountValue, orderItem.billedAmount)
            orderItem
        }

    /**
     * A stored record with an unchanged discount is left as it is. A changed discount above zero
     * updates the record; a changed discount of zero deletes it. With no stored record, a new one
     * is inserted only when the discount is above zero. The group id is recorded in all three
     * write cases.
     */
    suspend fun modifyEscalatedInOrder(processEscalatedDataInCart: ProcessEscalatedDataInCart, order: Order, escalatedHasChangeList: ArrayList<String>) {
        if (processEscalatedDataInCart.escalatedInOrder != null) {
            // The Double values are compared exactly, so any difference at all counts as a change.
            if (processEscalatedDataInCart.escalatedInOrder!!.currentDiscount != processEscalatedDataInCart.discountComingFromEscalated) {
                if (processEscalatedDataInCart.discountComingFromEscalated > 0){
                    // The stored object read from the repository gets the new currentDiscount
                    // before it is saved.
                    processEscalatedDataInCart.escalatedInOrder!!.currentDiscount =
                        processEscalatedDataInCart.discountComingFromEscalated
                    escalatedInOrderRepository.updateAsync(
                        arrayOf(processEscalatedDataInCart.escalatedInOrder!!)
                    )
                }else {
                    escalatedInOrderRepository.deleteAsync(
                        arrayOf(processEscalatedDataInCart.escalatedInOrder!!)
                    )
                }
                // Reached for both the update and the delete branch.
                escalatedHasChangeList.add(processEscalatedDataInCart.escalatedId)
            }
        } else {
            if (processEscalatedDataInCart.discountComingFromEscalated > 0) {
                val newEscalatedInOrder = newEscalatedInOrder(
                    order,
                    processEscalatedDataInCart.escalatedId,
                    processEscalatedDataInCart.discountComingFromEscalated
                )
                escalatedInOrderRepository.insertAsync(arrayOf(newEscalatedInOrder))
                escalatedHasChangeList.add(processEscalatedDataInCart.escalatedId)
            }
        }
    }

    /**
     * Each eligible item gets the group's discount when one was reached, otherwise the product's
     * maxDiscount. For example, with an escalated discount of 0.0 and a maxDiscount of 8.0, an
     * item currently at 5.0 is reset to 8.0 and queued for the update.
     */
    suspend fun updateItemsCart(
        processEscalatedDataInCart: ProcessEscalatedDataInCart,
        orderItemsForUpdate: ArrayList<OrderItem>
    ) {
        processEscalatedDataInCart.currentOrderItems.forEach{ orderItem ->
            LoggerUtil.printlnInDebug("ProcessAllEscalatedInCurrentOrderBusiness - escalatedIdsList - currentOrderItems - init - orderItem = $orderItem" )
            // Items for which no product is found are skipped, keeping their current discount.
            val product = orderItem.asProductAsync()
            product?.let {
                val currentItemDiscount =
                    if (processEscalatedDataInCart.discountComingFromEscalated > 0) processEscalatedDataInCart.discountComingFromEscalated else product.maxDiscount
                LoggerUtil.printlnInDebug("ProcessAllEscalatedInCurrentOrderBusiness - escalatedIdsList - currentOrderItems - currentItemDiscount = $currentItemDiscount" )
                // Only items whose discount actually changes are queued, so unchanged items cause
                // no write.
                if (currentItemDiscount != orderItem.discountPercentage) {
                    val itemsForUpdate = updateDiscountsInOrderItem(orderItem, currentItemDiscount)
                    orderItemsForUpdate.add(itemsForUpdate)
                }
            }
        }
    }

    /**
     * The list is spread into the repository's vararg update; an empty list causes no call.
     */
    suspend fun updateOrderItems(orderItemsForUpdate: List<OrderItem>) {
        if(orderItemsForUpdate.isNotEmpty())
            orderItemRepository.updateAsync(*orderItemsForUpdate.toTypedArray<OrderItem>())
    }

    /**
     * The event carries every group id whose stored record changed during this run.
     */
    private fun dispatchEscalatedHasChange(escalatedHasChangeList: List<String>) {
        if(escalatedHasChangeList.isNotEmpty())
            eventBus.post(EscalatedHasDiscountChangedEvent(escalatedHasChangeList))
    }
}
