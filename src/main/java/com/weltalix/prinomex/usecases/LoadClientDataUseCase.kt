/*
 * Builds one ClientData row per given client, combining billed orders, cart contents and app
 * parameters. execute loads every source once before the loop: the billed-order list, the ids of
 * clients with cart items, and the fortnight date bounds from app parameters. It then reduces
 * these to id lists and one latest order per client. Each client is matched against them by linear
 * scans. Only isBestDay goes back to the repository, once per client, during the loop.
 */
package com.weltalix.prinomex.usecases

import com.weltalix.prinomex.enums.AppParamsTypeKeyId
import com.weltalix.prinomex.extensions.findInAppParamsList
import com.weltalix.prinomex.extensions.isNullOrEmptyOrBlank
import com.weltalix.prinomex.model.AppParams
import com.weltalix.prinomex.model.Client
import com.weltalix.prinomex.model.ClientData
import com.weltalix.prinomex.model.OrderBilledClient
import com.weltalix.prinomex.model.repository.AppParamsRepository
import com.weltalix.prinomex.model.repository.ClientRepository
import com.weltalix.prinomex.model.repository.OrderRepository
import com.weltalix.prinomex.utils.DateUtils
import java.util.Calendar

class LoadClientDataUseCase(
    private val orderRepository: OrderRepository,
    private val clientRepository: ClientRepository,
    private val appParamsRepository: AppParamsRepository
) {
    /**
     * Returns rows in the same order and count as clientList; an empty clientList still triggers
     * all repository loads and yields an empty list.
     */
    suspend fun execute(clientList: List<Client>): List<ClientData> {
        val appParamsList = appParamsRepository.getAllAsync()
        val orderBilledClientList = orderRepository.getOrderBillingClientListAsync()
        // Ids of clients that have items in the cart; a match sets hasOpenOrder.
        val clientIdsWithOpenOrder = clientRepository.getClientIdListWithItemsAtCart()
        val clientIdsThatHasBilledOrderToday =
            getClientsIdsThatHasBilledOrderToday(orderBilledClientList)
        // Bounds come from the CURRENT_FORTNIGHT app parameters, although the result feeds the
        // flag named for 15 days.
        val clientsIdsThatHasBilledOrderCurrentFortnight =
            getClientsIdsThatHasBilledOrderCurrentFortnight(orderBilledClientList, appParamsList)
        // Bounds come from the PREVIOUS_FORTNIGHT app parameters and feed the flag named for 30
        // days, so a current-fortnight-only order does not set that flag.
        val clientsIdsThatHasBilledOrderPreviousFortnight =
            getClientsIdsThatHasBilledOrderPreviousFortnight(orderBilledClientList, appParamsList)
        val orderBillingClientLastBilledOrderList =
            getOrdersBilledClientListDistinctByLastBilledOrder(orderBilledClientList)

        return clientList.map {
            val isBestDayToPurchase = isBestDay(it.bestDayToBuy, clientRepository)
            val lastOrderBilledLastBilledOrderThisClient = getLastOrderBilledClientThisClient(
                orderBillingClientLastBilledOrderList,
                it.clientId
            )
            val isClientHasBilledOrderToday = isClientHasBilledOrderToday(
                clientIdsThatHasBilledOrderToday,
                it.clientId
            )
            val hasOpenOrder =
                hasClientOpenOrderAsync(it.clientId, clientIdsWithOpenOrder)
            val isClientHasBilledOrdersInTheLast15Days =
                isClientHasBilledOrdersInTheLast15Days(
                    clientsIdsThatHasBilledOrderCurrentFortnight,
                    it.clientId
                )
            val isClientHasBilledOrdersInTheLast30Days =
                isClientHasBilledOrdersInTheLast30Days(
                    clientsIdsThatHasBilledOrderPreviousFortnight,
                    it.clientId
                )
            // Uses the billing date when isNullOrEmptyOrBlank rejects neither null nor blank, else
            // the order date; with no billed order for the client both lastBillingDate and
            // lastBillingPrice stay null.
            val lastBillingDate = if (lastOrderBilledLastBilledOrderThisClient?.billingDate.isNullOrEmptyOrBlank()) {
                lastOrderBilledLastBilledOrderThisClient?.orderDate
            } else {
                lastOrderBilledLastBilledOrderThisClient?.billingDate
            }
            val lastBillingPrice = lastOrderBilledLastBilledOrderThisClient?.billingPrice
            return@map ClientData(
                client = it,
                isBestDayToPurchase = isBestDayToPurchase,
                isClientHasBilledOrderToday = isClientHasBilledOrderToday,
                hasOpenOrder = hasOpenOrder,
                isClientHasBilledOrdersInTheLast15Days = isClientHasBilledOrdersInTheLast15Days,
                isClientHasBilledOrdersInTheLast30Days = isClientHasBilledOrdersInTheLast30Days,
                lastBillingDate = lastBillingDate,
                lastBillingPrice = lastBillingPrice
            )
        }
    }

    /**
     * Calendar.DAY_OF_WEEK yields 1 for Sunday through 7 for Saturday in the device's default time
     * zone, so the result is true when that number is among the days the repository derives from
     * bestDayToBuy.
     */
    private fun isBestDay(bestDayToBuy: String?, clientRepository: ClientRepository): Boolean {
        return clientRepository.getBestDaysToBuy(bestDayToBuy)
            .contains(Calendar.getInstance().get(Calendar.DAY_OF_WEEK))
    }

    private fun getClientsIdsThatHasBilledOrderToday(orderBilledClientList: List<OrderBilledClient>): List<String> =
        orderBilledClientList.filter {
            // Exact string match against DateUtils.getDate(), so orderDate must share its format
            // to be counted.
            it.orderDate == DateUtils.getDate()
        }.map { it.clientId }.distinct()

    /**
     * Both bounds are inclusive and compared as strings; the result may repeat a client id, which
     * is harmless since callers only test membership.
     */
    private fun getClientsIdsThatHasBilledOrderByRangeDate(
        orderBilledClientList: List<OrderBilledClient>,
        startDate: String,
        endDate: String
    ): List<String> =
        orderBilledClientList.filter {
            it.orderDate >= startDate && it.orderDate <= endDate
        }.map { it.clientId }

    private fun getClientsIdsThatHasBilledOrderCurrentFortnight(
        orderBilledClientList: List<OrderBilledClient>,
        appParamsList: List<AppParams>
    ): List<String> =
        getClientsIdsThatHasBilledOrderByRangeDate(
            orderBilledClientList = orderBilledClientList,
            startDate = findInAppParamsList(
                appParamsList,
                AppParamsTypeKeyId.CURRENT_FORTNIGHT_OF_THE_MONTH_START_DATE
            ),
            endDate = findInAppParamsList(
                appParamsList,
                AppParamsTypeKeyId.CURRENT_FORTNIGHT_OF_THE_MONTH_END_DATE
            )
        )

    private fun getClientsIdsThatHasBilledOrderPreviousFortnight(
        orderBilledClientList: List<OrderBilledClient>,
        appParamsList: List<AppParams>
    ): List<String> =
        getClientsIdsThatHasBilledOrderByRangeDate(
            orderBilledClientList = orderBilledClientList,
            startDate = findInAppParamsList(
                appParamsList,
                AppParamsTypeKeyId.PREVIOUS_FORTNIGHT_OF_THE_MONTH_START_DATE
            ),
            endDate = findInAppParamsList(
                appParamsList,
                AppParamsTypeKeyId.PREVIOUS_FORTNIGHT_OF_THE_MONTH_END_DATE
            )
        )

    /**
     * The sort is stable and distinctBy keeps the first hit, so each client keeps the order with
     * the greatest orderDate. For example, orders A(05), B(09), A(12) become A(12), B(09); ties
     * keep the repository's order.
     */
    private fun getOrdersBilledClientListDistinctByLastBilledOrder(orderBilledClientList: List<OrderBilledClient>): List<OrderBilledClient> {
        return orderBilledClientList.sortedByDescending { it.orderDate }
            .distinctBy { it.clientId }
    }

    private fun getLastOrderBilledClientThisClient(
        orderBillingClientLastBilledOrderList: List<OrderBilledClient>,
        currentClientId: String?
    ): OrderBilledClient? {
        // Null when the client has no billed order; a null currentClientId matches only an order
        // whose clientId is null.
        return orderBillingClientLastBilledOrderList.firstOrNull { it.clientId == currentClientId }
    }

    private fun isClientHasBilledOrderToday(
        clientIdsWithBilledOrderToday: List<String>,
        currentClientId: String?
    ): Boolean {
        return clientIdsWithBilledOrderToday.any { it == currentClientId }
    }

    /**
     * Pure membership test despite the Async suffix; it does no I/O.
     */
    private fun hasClientOpenOrderAsync(
        clientId: String,
        clientIdsWithOpenOrder: List<String>
    ): Boolean {
        return clientIdsWithOpenOrder.contains(clientId)
    }

    /**
     * True when the id is in the current-fortnight list, not a rolling 15-day window.
     */
    private fun isClientHasBilledOrdersInTheLast15Days(
        clientsIdsBilledOrderInCurrentFortnight: List<String>,
        currentClientId: String?
    ): Boolean {
        return clientsIdsBilledOrderInCurrentFortnight.any { it == currentClientId }
    }

    /**
     * True when the id is in the previous-fortnight list only, not a rolling 30-day window.
     */
    private fun isClientHasBilledOrdersInTheLast30Days(
        clientHasBilledOrdersInTheLast30Days: List<String>,
        currentClientId: String?
    ): Boolean {
        return clientHasBilledOrdersInTheLast30Days.any { it == currentClientId }
    }
}
