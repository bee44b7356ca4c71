/*
 * Assembles the share data for one order by finding the order's client, loading the order's items
 * and totalling them into an OrderFile. Items flow from the repository through the data use case
 * to the presentation use case. The resulting presentations are both summed and passed on to the
 * OrderFile. Non-subsidized items count as purchases and subsidized ones as rebates, and each
 * group is totalled separately.
 */
package com.weltalix.prinomex.business.corebusiness.order.share

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.corebusiness.orderItem.LoadOrderItemDataUseCase
import com.weltalix.prinomex.business.corebusiness.orderItem.LoadOrderItemPresentationUseCase
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.exception.ClientNotFoundException
import com.weltalix.prinomex.framework.OrderFile
import com.weltalix.prinomex.framework.presentation.presentation.OrderItemPresentation

class LoadOrderFileBusiness (private val loadOrderItemPresentationUseCase: LoadOrderItemPresentationUseCase,
                             private val loadOrderItemDataUseCase: LoadOrderItemDataUseCase,
                             private val orderItemRepository: OrderItemRepository,
                             private val financierUtils: FinancierUtils
){
    suspend fun execute(order: Order,clientList:List<Client>): OrderFile {
        // The first client with a matching clientId wins. With no match the call fails with
        // ClientNotFoundException before any items are loaded.
        val client =
            clientList.firstOrNull {
                it.clientId == order.clientId
            } ?: throw ClientNotFoundException()
        return onShareOrder(order,client)
    }

    internal suspend fun getOrderItems(order: Order): List<OrderItemPresentation> {
        val list =
            orderItemRepository.getAllOrderItemsByOrderIdAsync(order)
        val orderItemData = loadOrderItemDataUseCase.execute(list)
        return loadOrderItemPresentationUseCase.execute(orderItemData)
    }

    internal suspend fun onShareOrder(order: Order,client:Client): OrderFile {
        val items = getOrderItems(order)
        val orderItemList = items.map { it.orderItemData.orderItem }
        val compraList = orderItemList.filter { !it.subsidized }
        val rebateList = orderItemList.filter { it.subsidized }
        // Each total multiplies a unit price by billedAmount and sums over the list, so an empty
        // list gives zero. For example, table price 10, selling price 8 and billed 3 give 30 and
        // 24.
        val itemsTablePriceWithPaymentCondition =
            compraList.sumOf { it.tablePriceWithPaymentCondition * it.billedAmount }
        val totalSellingPrice =
            compraList.sumOf { it.sellingPrice * it.billedAmount }
        val totalRebateWithPaymentCondition =
            rebateList.sumOf { it.tablePriceWithPaymentCondition * it.billedAmount }
        val totalRebate =
            rebateList.sumOf { it.sellingPrice * it.billedAmount}
        val totalPercentageItems =
            financierUtils.getPercentageTotal(itemsTablePriceWithPaymentCondition, totalSellingPrice)
        val totalPercentageRebate =
            financierUtils.getPercentageTotal(totalRebateWithPaymentCondition, totalRebate)
        // The sixth argument is the purchases' table total minus their selling total, 30 - 24 = 6
        // in the example above. The items are copied into a new mutable list.
        return OrderFile(
            order,
            client,
            order.paymentFormDescription,
            order.paymentConditionDescription,
            totalSellingPrice,
            itemsTablePriceWithPaymentCondition - totalSellingPrice,
            totalRebate,
            items.toMutableList(),
            totalPercentageItems,
            totalPercentageRebate,
            order.subsidiaryId
        )
    }

}
