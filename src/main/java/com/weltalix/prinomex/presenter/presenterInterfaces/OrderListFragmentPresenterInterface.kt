/*
 * Declares the order list contract. It has suspending loads of orders, clients, order items,
 * payment data, totals and status filters, plus order removal.
 */
package com.weltalix.prinomex.presenter.presenterInterfaces

import android.content.Context

import com.weltalix.prinomex.model.Client
import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.model.PaymentForm
import com.weltalix.prinomex.model.Product

interface OrderListFragmentPresenterInterface {
    /**
     * Returns the whole nullable Client, not a name string.
     */
    suspend fun getClientNameAsync(clientId: String): Client?
    suspend fun getClientListAsync(): MutableList<Client?>
    /**
     * Both the list and its elements may be null.
     */
    suspend fun getOrderItems(order: Order): MutableList<OrderItem?>?
    suspend fun getOrderItemListAsProductList(orderItemList: MutableList<OrderItem>): MutableList<Product>
    suspend fun getPaymentConditionDescriptionAsync(paymentConditionId: String): String
    suspend fun getOrderListAsync(): MutableList<Order>
    suspend fun getClientListWithOrderAsync(): MutableList<Client>
    /**
     * The credit card payment form may be absent, so the result is nullable.
     */
    suspend fun getCreditCardPaymentFormAsync(): PaymentForm?
    suspend fun getOrderTotalAsync(orderId: String): Double
    suspend fun getStatusFilterAsync(): MutableList<String>
    suspend fun getAllBySubsidiaryMinusOpenOrderWithEmptyCart(): MutableList<Order?>
    /**
     * Removal needs an Android Context in addition to the order.
     */
    suspend fun removeOrderAsync(order: Order, context: Context)
}
