/*
 * Works out a client's credit figures and decides whether a change to the order in progress would
 * go over the client's available credit. The three getLimitAsync overloads resolve a client and an
 * order, with the order defaulting to OrderInProgress.selectedOrder, and all end in the internal
 * overload that builds CreditLimitData. The credit check reads the same shared selected order,
 * prices the quantity change, adds the saved items and shipping, and compares the result with the
 * available limit from getLimitAsync. The client id and subsidiary id come from globalValueUtils.
 */
package com.weltalix.prinomex.framework.presentation.clientView

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.extensions.getRoundedValueAndCorrectDecimalPlaces
import com.weltalix.prinomex.business.extensions.nonNullable
import com.weltalix.prinomex.data.extensions.getMaxAvailableCreditLimit
import com.weltalix.prinomex.data.repository.ClientRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.CreditLimitData
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.utils.LoggerUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CreditLimitUtils(
    private val orderItemRepository: OrderItemRepositoryImpl,
    private val globalValueUtils: GlobalValueUtils,
    private val clientRepository: ClientRepositoryImpl,
    private val orderRepository: OrderRepository,
    private val financierUtils: FinancierUtils
) {

    suspend fun getLimitAsync(newTotalOrderItemWithoutOldTotalOrderItem: Double = 0.0): CreditLimitData {
        // The client id comes from globalValueUtils.client, so a client must already be set there
        // before this is called.
        val currentClient =
            clientRepository.getByIdAsync(globalValueUtils.client?.clientId!!)

        val selectedOrder = OrderInProgress.selectedOrder

        return getLimitAsync(
            client = currentClient,
            order = selectedOrder,
            newTotalOrderItemWithoutOldTotalOrderItem
        )
    }

    suspend fun getLimitAsync(
        client: Client?,
        order: Order? = OrderInProgress.selectedOrder
    ): CreditLimitData {
        // The order's billingPrice, passed through nonNullable, becomes the extra amount added to
        // the saved item total.
        val newTotalOrderItemWithoutOldTotalOrderItem = order?.billingPrice.nonNullable()

        return getLimitAsync(
            client,
            order,
            newTotalOrderItemWithoutOldTotalOrderItem
        )
    }

    internal suspend fun getLimitAsync(
        client: Client?,
        order: Order?,
        newTotalOrderItemWithoutOldTotalOrderItem: Double = 0.0
    ): CreditLimitData {

        // This is the sum of the saved items, or 0.0 when there is no order.
        val totalOrder = getOrderTotal(order)

        // When no client is given, the id held in globalValueUtils is used to look up pending
        // orders.
        val clientId = client?.clientId ?: globalValueUtils.clientId
        val subsidiaryId = globalValueUtils.getSafeSubsidiaryId()
        val totalOrdersPriceOnlyStatusIsLessThanReleasedForBilling =
            orderRepository.getTotalBillingPriceOnlyStatusIsLessThanReleasedForBilling(
                subsidiaryId = subsidiaryId,
                clientId = clientId
            )

        // Pending orders' billing total is handed to the client's extension to get the available
        // limit; a null client gives 0.0.
        val maxAvailableCreditLimit = client?.getMaxAvailableCreditLimit(
            totalOrdersPriceOnlyStatusIsLessThanReleasedForBilling
        ) ?: 0.0

        val chargedTotalClient = client?.creditLimit ?: 0.0

        // The total is the saved items plus the extra amount, e.g. 300.0 + 50.0 = 350.0.
        return CreditLimitData(
            creditLimit = chargedTotalClient,
            availableLimit = maxAvailableCreditLimit,
            total = totalOrder + newTotalOrderItemWithoutOldTotalOrderItem
        )
    }

    internal suspend fun getOrderTotal(order: Order?): Double {
        if (order == null) return 0.0
        return orderItemRepository.getItemTotalPrice(order.orderId)
    }

    /**
     * Regras:
     * a) Do credito disponivel subtrai-se o valor dos pedidos pendentes.
     * b) Se o saldo continuar positivo, aplica-se a tolerancia percentual de credito e o valor e arredondado.
     */
    fun getMaxAvailableCreditLimit(
        availableCredit: Double,
        totalOrdersPriceOnlyStatusIsLessThanReleasedForBilling: Double,
        percentageCreditTolerance: Double
    ): Double {

        var maxAvailableCreditLimit = availableCredit

        // Example: available 1000, pending 400, tolerance 0.1 gives (1 + 0.1) * 600 = 660. A
        // non-positive credit is returned as it is, and 300 - 400 returns -100 without tolerance.
        if (maxAvailableCreditLimit > 0) {
            maxAvailableCreditLimit -= totalOrdersPriceOnlyStatusIsLessThanReleasedForBilling
            if (maxAvailableCreditLimit > 0) {
                maxAvailableCreditLimit =
                    (1 + percentageCreditTolerance).times(maxAvailableCreditLimit).roundValue()
            }
        }

        return maxAvailableCreditLimit
    }

    private fun Double.roundValue(): Double {
        return getRoundedValueAndCorrectDecimalPlaces().nonNullable()
    }

    /**
     * Regras:
     * a) O cliente fica sem limite quando o valor dos itens do pedido atual + o valor dos novos itens + o frete
     * for maior do que o limite disponivel.
     */
    suspend fun isClientHasNoCreditLimitForTheCurrentOrderAsync(
        sellingPrice: Double = 0.0,
        newAmount: Int = 0,
        savedAmount: Int = 0
    ): Boolean = withContext(Dispatchers.IO) {
        var isClientHasNoCreditLimitForTheCurrentOrder = false
        val currentOrder = OrderInProgress.selectedOrder
        // Without a selected order, or when the quantity goes down, the answer is false and
        // nothing is fetched.
        if (currentOrder == null || newAmount < savedAmount) return@withContext isClientHasNoCreditLimitForTheCurrentOrder

        val savedOrderTotalItems = orderItemRepository.getItemTotalPrice(currentOrder.orderId)

        val client = clientRepository.getByIdAsync(currentOrder.clientId)

        // Only the added units are priced, e.g. (5 - 2) * 10.0 = 30.0.
        val newItemsPrice: Double = ((newAmount - savedAmount) * sellingPrice)

        // Only availableLimit is used from this result; its total is ignored here.
        val creditLimitData = getLimitAsync(client)

        val newTotalOrder: Double = newItemsPrice + savedOrderTotalItems
        // Shipping is priced on the item total without shipping, then added and rounded. Example:
        // 330 + 20 = 350 against a limit of 340 gives true.
        val newTotalOrderPriceValue =
            (newTotalOrder + getShippingValueAsync(newTotalOrder)).getRoundedValueAndCorrectDecimalPlaces()
        isClientHasNoCreditLimitForTheCurrentOrder =
            newTotalOrderPriceValue > creditLimitData.availableLimit

        // Shipping is fetched a second time just for this debug line.
        LoggerUtil.printlnInDebug("--- isClientHasNoCreditLimitForTheCurrentOrderAsync -  newTotalOrder: $newTotalOrder --newItemsPrice: $newItemsPrice -- savedOrderTotalItems $savedOrderTotalItems --shippingValue ${getShippingValueAsync(newTotalOrder)} ")

        isClientHasNoCreditLimitForTheCurrentOrder
    }

    /**
     * Shipping price comes from financierUtils for the given order total.
     */
    internal suspend fun getShippingValueAsync(totalOrder: Double): Double =
        financierUtils.getPriceShippingAsync(totalOrder)
}
