/*
 * Builds one ClientData display record per input client by joining each client with billed orders,
 * cart state, charters, app parameters and credit limits. execute first loads the shared data
 * once: app params, billed orders for the current subsidiary, and ids of clients with cart items.
 * From these it derives id lists for today, the current fortnight and the previous fortnight, plus
 * each client's latest billed order. The per-client loop then checks membership in those lists and
 * still makes its own calls for best days, charters and credit limit. Text comes from App.context
 * resources and becomes an empty string when no context is set.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.extensions.formatValue
import com.weltalix.prinomex.data.extensions.findInAppParamsList
import com.weltalix.prinomex.domain.model.AppParams
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.ClientData
import com.weltalix.prinomex.domain.model.OrderBilledClient
import com.weltalix.prinomex.domain.repository.AppParamsRepository
import com.weltalix.prinomex.domain.repository.CharterRepository
import com.weltalix.prinomex.domain.repository.ClientRepository
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.presentation.clientView.CreditLimitUtils
import com.weltalix.prinomex.sealedClasses.AppParamsTypeKeyId
import com.weltalix.prinomex.utils.extensions.applyCnpjMask
import com.weltalix.prinomex.utils.extensions.applyPhoneMask
import com.weltalix.prinomex.utils.extensions.isNullOrEmptyOrBlank
import java.util.Calendar

class LoadClientDataUseCase(
    private val orderRepository: OrderRepository,
    private val clientRepository: ClientRepository,
    private val appParamsRepository: AppParamsRepository,
    private val charterRepository: CharterRepository,
    private val globalValueUtils: GlobalValueUtils,
    private val creditLimitUtils: CreditLimitUtils
) {

    /**
     * The output keeps the order of clientList. An empty input gives an empty list, but the shared
     * queries above the loop still run.
     */
    suspend fun execute(clientList: List<Client>): List<ClientData> {
        val appParamsList = appParamsRepository.getAllAsync()
        val orderBillingClientList = orderRepository.getOrderBillingClientListAsync(globalValueUtils.safeSubsidiaryId)
        val clientIdsWithOpenOrder = clientRepository.getClientIdListWithItemsAtCart()
        // Matching uses string equality against DateUtils.getDate(), so orderDate must be stored
        // in exactly that format to count as today.
        val clientIdsWithBilledOrderToday = getClientsIdsThatHasBilledOrderToday(orderBillingClientList)
        // The fortnight bounds come from app params rather than the clock. The ClientData fields
        // named 15 and 30 days are filled from the current and previous fortnight lists.
        val clientsIdsBilledOrderInCurrentFortnight =
            getClientsIdsThatHasBilledOrderCurrentFortnight(orderBillingClientList, appParamsList)
        val clientsIdsBilledOrderInPreviousFortnight =
            getClientsIdsThatHasBilledOrderPreviousFortnight(orderBillingClientList, appParamsList)
        // This is computed once before the loop so each client's lookup is a single find over at
        // most one entry per client id.
        val ordersBilledClientListDistinctByLastBilledOrder =
            getOrdersBilledClientListDistinctByLastBilledOrder(orderBillingClientList)
        val clientDataList: ArrayList<ClientData> = arrayListOf()

        for (client in clientList) {
            val isBestDay = isBestDay(client.bestDayToBuy, clientRepository)
            val orderBillingClientLastBuy =
                getLastOrderBilledClientThisClient(ordersBilledClientListDistinctByLastBilledOrder, client.clientId)
            val clientHasOrderToday =
                isClientHasBilledOrderToday(clientIdsWithBilledOrderToday, client.clientId)
            val clientHasOpenOrder = hasClientOpenOrderAsync(client.clientId, clientIdsWithOpenOrder)
            val clientHasBilledOrdersInTheLast15Days =
                isClientHasBilledOrdersInTheLast15Days(clientsIdsBilledOrderInCurrentFortnight, client.clientId)
            val clientHasBilledOrdersInTheLast30Days =
                isClientHasBilledOrdersInTheLast30Days(clientsIdsBilledOrderInPreviousFortnight, client.clientId)
            // billingDate is preferred. orderDate is used when billingDate is null, empty or
            // blank. The result is null when the client has no billed order.
            val clientLastPurchaseDate =
                if (orderBillingClientLastBuy?.billingDate.isNullOrEmptyOrBlank()) {
                    orderBillingClientLastBuy?.orderDate
                } else {
                    orderBillingClientLastBuy?.billingDate
                }
            val clientLastPurchaseValue = orderBillingClientLastBuy?.billingPrice
            val charters = charterRepository.getByClientId(client.clientId)
            // Only charters with delayedDays at most zero are summed. For example, delays of -2, 0
            // and 5 with values 100, 50 and 30 give 150.
            val clientTotalPurchasedValue = charters.filter { it.delayedDays.toInt() <= 0 }.sumByDouble { it.charterValue }

            val creditLimitData = getCreditLimitData(client)
            // Without a context this is empty, yet the line below still produces " | SD: "
            // followed by the available limit.
            val identification = App.context?.getString(R.string.client_identification_label, client.clientId, client.businessName) ?: ""
            val creditLimitAvailable = creditLimitData.availableLimit.formatValue
            val identificationWithCreditLimitAvailable = identification + " | SD: " + creditLimitAvailable

            val clientData = ClientData(
                client = client,
                formattedClientIdentification = identification,
                isBestDay = isBestDay,
                clientHasOrderToday = clientHasOrderToday,
                clientHasOpenOrder = clientHasOpenOrder,
                clientHasBilledOrdersInTheLast15Days = clientHasBilledOrdersInTheLast15Days,
                clientHasBilledOrdersInTheLast30Days = clientHasBilledOrdersInTheLast30Days,
                clientLastPurchaseDate = clientLastPurchaseDate,
                clientLastPurchaseValue = clientLastPurchaseValue,
                formattedCnpj = client.cnpj.applyCnpjMask(),
                completeAddress = App.context?.getString(R.string.client_full_address_label, client.address, "", client.city) ?: "",
                formattedLastPurchase = getFormattedLastPurchase(clientLastPurchaseDate, clientLastPurchaseValue),
                formattedCreditLimitValue = creditLimitData.creditLimit.formatValue,
                formattedCreditLimitAvailable = creditLimitAvailable,
                formattedPhoneNumber = client.phone.applyPhoneMask(),
                openChartersValue = clientTotalPurchasedValue,
                formattedIdentificationWithCreditLimitAvailable = identificationWithCreditLimitAvailable,
                creditLimitData = creditLimitData
            )
            clientDataList.add(clientData)
        }
        return clientDataList
    }

    /**
     * A date and a value are both required for the last-purchase text. Otherwise, or when the date
     * transform throws, the no-shopping text is returned.
     */
    private fun getFormattedLastPurchase(clientLastPurchaseDate: String?, clientLastPurchaseValue: Double?) : String {
        return try {
            if (clientLastPurchaseDate != null && clientLastPurchaseValue != null) {
                val formattedDate = DateUtils.transformFormatDateDayAndMonthAndYear(clientLastPurchaseDate)
                App.context?.getString(R.string.user_data_fragment_client_data_last_purchase, formattedDate, clientLastPurchaseValue) ?: ""
            } else App.context?.getString(R.string.no_shopping) ?: ""
        } catch (exc: Exception) {
            exc.printStackTrace()
            return App.context?.getString(R.string.no_shopping) ?: ""
        }
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). The repository's best-day values
     * must use the same numbering to match, and the day is read from the device's default time
     * zone.
     */
    private fun isBestDay(bestDayToBuy: String, clientRepository: ClientRepository): Boolean {
        val bestDays = clientRepository.getBestDaysToBuy(bestDayToBuy)
        val today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)

        return bestDays.contains(today)
    }

    /**
     * This is a linear scan of the distinct ids built by getClientsIdsThatHasBilledOrderToday.
     */
    private fun isClientHasBilledOrderToday(
        clientIdsWithBilledOrderToday: List<String>,
        currentClientId: String
    ) =
        clientIdsWithBilledOrderToday.find { it == currentClientId} != null

    /**
     * Ids are deduplicated, so each client appears once however many orders it placed today.
     */
    private fun getClientsIdsThatHasBilledOrderToday(orderBilledClientList: List<OrderBilledClient>) : List<String> {
        return orderBilledClientList
            .filter { it.orderDate == DateUtils.getDate() }
            .map { it.clientId }
            .distinct()
    }

    private fun getClientsIdsThatHasBilledOrderByRangeDate(
        orderBilledClientList: List<OrderBilledClient>,
        startDate: String,
        endDate: String
    ) : List<String> {
        // The string range compares lexicographically and includes both bounds. It follows
        // calendar order only when the dates use a format that sorts like dates, such as
        // year-month-day. Ids are not deduplicated here, so a client with three orders in range
        // appears three times, which membership checks tolerate.
        return orderBilledClientList
            .filter { it.orderDate in startDate..endDate }
            .map { it.clientId }
    }

    private fun getClientsIdsThatHasBilledOrderCurrentFortnight(
        orderBilledClientList: List<OrderBilledClient>,
        appParamsList: List<AppParams>
    ) : List<String> {
        // Both bounds are read from the same appParamsList that execute loaded once. Lookup
        // behaviour for an absent key rests entirely on findInAppParamsList.
        val currentFortnightOfTheMonthStartDate = appParamsList.findInAppParamsList(AppParamsTypeKeyId.CurrentFortnightOfTheMonthStartDate)
        val currentFortnightOfTheMonthEndDate = appParamsList.findInAppParamsList(AppParamsTypeKeyId.CurrentFortnightOfTheMonthEndDate)
        return getClientsIdsThatHasBilledOrderByRangeDate(
            orderBilledClientList,
            currentFortnightOfTheMonthStartDate,
            currentFortnightOfTheMonthEndDate
        )
    }

    private fun getClientsIdsThatHasBilledOrderPreviousFortnight(
        orderBilledClientList: List<OrderBilledClient>,
        appParamsList: List<AppParams>
    ) : List<String> {
        val previousFortnightOfTheMonthStartDate = appParamsList.findInAppParamsList(AppParamsTypeKeyId.PreviousFortnightOfTheMonthStartDate)
        val previousFortnightOfTheMonthEndDate = appParamsList.findInAppParamsList(AppParamsTypeKeyId.PreviousFortnightOfTheMonthEndDate)
        return getClientsIdsThatHasBilledOrderByRangeDate(
            orderBilledClientList,
            previousFortnightOfTheMonthStartDate,
            previousFortnightOfTheMonthEndDate
        )
    }

    /**
     * sortedByDescending is stable and distinctBy keeps the first occurrence. For each client this
     * keeps the order with the greatest orderDate string, and among equal dates the one listed
     * first in the input.
     */
    private fun getOrdersBilledClientListDistinctByLastBilledOrder(
        orderBilledClientList: List<OrderBilledClient>
    ) = orderBilledClientList.sortedByDescending { it.orderDate }.distinctBy { it.clientId }

    private fun getLastOrderBilledClientThisClient(
        orderBillingClientLastBilledOrderList: List<OrderBilledClient>,
        currentClientId: String
    ) : OrderBilledClient? {
        // The result is null when the client has no billed order, which leaves both last-purchase
        // fields null in execute.
        return orderBillingClientLastBilledOrderList.find { it.clientId == currentClientId }
    }

    /**
     * This is a plain, non-suspending membership check on the cart id list that execute loaded
     * once.
     */
    private fun hasClientOpenOrderAsync(
        clientId: String,
        clientIdsWithOpenOrder: List<String>
    ): Boolean = clientIdsWithOpenOrder.contains(clientId)

    private fun isClientHasBilledOrdersInTheLast15Days(
        clientsIdsBilledOrderInCurrentFortnight: List<String>,
        currentClientId: String
    ) =
        clientsIdsBilledOrderInCurrentFortnight.find { it == currentClientId } != null

    /**
     * The list passed here is the previous-fortnight id list from execute, despite the parameter
     * name.
     */
    private fun isClientHasBilledOrdersInTheLast30Days(
        clientHasBilledOrdersInTheLast30Days: List<String>,
        currentClientId: String
    ) = clientHasBilledOrdersInTheLast30Days.find { it == currentClientId } != null

    /**
     * This suspends once per client inside execute's loop, so its cost grows with the size of
     * clientList.
     */
    private suspend fun getCreditLimitData(client: Client) =
        creditLimitUtils.getLimitAsync(client)
}
