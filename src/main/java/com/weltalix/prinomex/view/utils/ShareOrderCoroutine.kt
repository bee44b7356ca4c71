/*
 * Gathers the client, the payment names, the totals, the cart products and the order items for the
 * selected order, hands them all to OrderShare and shares with the given types. The lookups run
 * one after another in the caller's coroutine context, and only the error path switches to the
 * main dispatcher.
 */
package com.weltalix.prinomex.view.utils

import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.utils.DispatcherCompensation
import com.weltalix.prinomex.utils.OrderShare
import kotlinx.coroutines.withContext

/**
 * Usa a classe @OrderShare para compartilhar o pedido.
 * Sem pedido selecionado, mostra uma mensagem de erro na thread principal.
 * @param shareTypes - uma lista de @ShareType
 */

suspend fun CloseOrderBottomSheetView.shareOrderCoroutine(shareTypes: List<ShareType>) {
    OrderInProgress.getSelectedOrder()?.let { order ->
            val client = globalValueUtils.getClient()
            val paymentFormName = presenter.getPaymentFormDescriptionAsync()
            val paymentConditionName = presenter.getPaymentConditionDescriptionAsync()
            val totalItemPrice = presenter.getItemTotalPriceWithPaymentConditionAsync(order)
            val totalSellingPrice = presenter.getTotalItemSellingPriceAsync(order)
            // Discounts are looked up by order id, unlike the other totals, which take the whole
            // order.
            val totalDiscount = presenter.getTotalDiscountsAsync(order.orderId)
            val totalSubsidizedSellingPrice = presenter.getTotalItemSubsidizedSellingPriceAsync(order)
            val productList = presenter.getProductListFromCartAsync()
            // Sorted ascending by orderItemId, so ids 7, 3, 5 are passed as 3, 5, 7.
            val orderItemList = presenter.getOrderItemListAsync().sortedBy { it.orderItemId }
            val orderShare = OrderShare(
                selectedOrder = order,
                shareTypes = shareTypes,
                baseFragment = baseFragment,
                client = client!!,
                paymentFormName = paymentFormName,
                paymentConditionName = paymentConditionName,
                totalPrice = totalItemPrice,
                totalSellingPrice = totalSellingPrice,
                totalDiscounts = totalDiscount,
                totalSellingPriceWithDiscount = totalSubsidizedSellingPrice,
                productList = productList,
                orderItems = orderItemList
            )
            orderShare.shareOrder()
        } ?: withContext(DispatcherCompensation.mainDispatcher) {
            // Showing the message needs the main dispatcher, because this suspend function may be
            // running on another one.
            baseFragment.viewUtils.showMessage(R.string.generic_error_title, R.string.no_order_msg)
    }
}
