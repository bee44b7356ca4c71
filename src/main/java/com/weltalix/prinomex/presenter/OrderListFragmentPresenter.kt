/*
 * Backs the order list screen by listing orders, their totals, items and status filters, by
 * looking up clients, payment conditions and the credit card payment form, and by deleting orders.
 * Each method forwards to one of six repositories and keeps no state of its own. The result types
 * are MutableList, so callers receive lists they can change.
 */
package com.weltalix.prinomex.presenter

import android.content.Context
import com.weltalix.prinomex.enums.PaymentFormType
import com.weltalix.prinomex.model.Client
import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.model.PaymentForm
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.repository.ClientRepository
import com.weltalix.prinomex.model.repository.OrderItemRepository
import com.weltalix.prinomex.model.repository.OrderRepository
import com.weltalix.prinomex.model.repository.PaymentConditionRepository
import com.weltalix.prinomex.model.repository.PaymentFormRepository
import com.weltalix.prinomex.model.repository.ProductRepository
import com.weltalix.prinomex.presenter.presenterInterfaces.OrderListFragmentPresenterInterface

class OrderListFragmentPresenter(
    private val orderRepository: OrderRepository,
    private val clientRepository: ClientRepository,
    private val paymentFormRepository: PaymentFormRepository,
    private val orderItemRepository: OrderItemRepository,
    private val productRepository: ProductRepository,
    private val paymentConditionRepository: PaymentConditionRepository
) : OrderListFragmentPresenterInterface {
    /**
     * The total comes from the order repository as it is; nothing is summed from the items here.
     */
    override suspend fun getOrderTotalAsync(orderId: String): Double {
        return orderRepository.getOrderTotalAsync(orderId)
    }

    override suspend fun getOrderListAsync(): MutableList<Order> {
        return orderRepository.getAllBySubsidiaryAsync()
    }

    override suspend fun removeOrderAsync(order: Order, context: Context) {
        orderRepository.deleteAsync(order)
    }

    override suspend fun getStatusFilterAsync(): MutableList<String> {
        return orderRepository.getStatusFilterAsync()
    }

    override suspend fun getPaymentConditionDescriptionAsync(paymentConditionId: String): String {
        return paymentConditionRepository.getDescriptionByIdAsync(paymentConditionId)
    }

    /**
     * The repository returns only clients that have orders, whereas getClientListAsync returns the
     * full client list.
     */
    override suspend fun getClientListWithOrderAsync(): MutableList<Client> {
        return clientRepository.getClientsWithOrdersAsync()
    }

    override suspend fun getClientListAsync(): MutableList<Client> {
        return clientRepository.listAsync()
    }

    /**
     * The id stored on PaymentFormType.CREDIT_CARD decides which payment form record is fetched.
     */
    override suspend fun getCreditCardPaymentFormAsync(): PaymentForm {
        return paymentFormRepository.getByIdAsync(PaymentFormType.CREDIT_CARD.paymentFormId)
    }

    /**
     * Despite its name, this returns the whole Client fetched by id, not just a name.
     */
    override suspend fun getClientNameAsync(clientId: String): Client {
        return clientRepository.getByIdAsync(clientId)
    }

    override suspend fun getOrderItems(order: Order): MutableList<OrderItem> {
        return orderItemRepository.getAllOrderItemsByOrderIdAsync(order)
    }

    override suspend fun getOrderItemListAsProductList(orderItemList: MutableList<OrderItem>): MutableList<Product> {
        return productRepository.getSafeListByProductIdsAsync(orderItemList.map { it.orderItemId })
    }

    /**
     * The expression body gives this method whatever return type the repository method has.
     */
    override suspend fun getAllBySubsidiaryMinusOpenOrderWithEmptyCart() =
        orderRepository.getAllBySubsidiaryMinusOpenOrderWithEmptyCart()
}
