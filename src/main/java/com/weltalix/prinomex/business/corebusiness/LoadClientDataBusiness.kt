/*
 * Builds one ClientData per client by combining billed-order history, cart contents, app
 * parameters, charters and credit limits. execute first loads the app parameters, the subsidiary's
 * billed orders and the ids of clients with cart items once. From the orders it derives id lists
 * for today, the current fortnight and the previous fortnight, plus the newest order per client.
 * It then walks the clients, checking membership in those lists and making per-client repository
 * calls. Display strings come from App.context resources, so identification and address become
 * empty when no context is available.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.extensions.getFormatValue
import com.weltalix.prinomex.business.extensions.getRoundedValueAndCorrectDecimalPlaces
import com.weltalix.prinomex.data.extensions.findInAppParamsList
import com.weltalix.prinomex.domain.model.AppParams
import com.weltalix.prinomex.domain.model.Charter
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.ClientData
import com.weltalix.prinomex.domain.model.OrderBilledClient
import com.weltalix.prinomex.domain.repository.AppParamsRepository
import com.weltalix.prinomex.domain.repository.CharterRepository
import com.weltalix.prinomex.domain.repository.ClientRepository
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.exception.ClientLastPurchaseNotFoundException
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.framework.presentation.clientView.CreditLimitUtils
import com.weltalix.prinomex.sealedClasses.AppParamsTypeKeyId
import com.weltalix.prinomex.utils.extensions.applyCnpjMask
import com.weltalix.prinomex.utils.extensions.applyPhoneMask
import com.weltalix.prinomex.utils.extensions.isNullOrEmptyOrBlank
import com.weltalix.prinomex.utils.extensions.nonNullable

import java.util.Calendar

/**
 * Holds only injected collaborators and no mutable state, so each execute call works from freshly
 * loaded data.
 */
class LoadClientDataBusiness(
    private val orderRepository: OrderRepository,
    private val clientRepository: ClientRepository,
    private val appParamsRepository: AppParamsRepository,
    private val charterRepository: CharterRepository,
    private val globalValueUtils: GlobalValueUtils,
    private val creditLimitUtils: CreditLimitUtils
) {

    suspend fun execute(clientList: List<Client>): List<ClientData> {

        // info to fetch all needed info in batches instead of fetching it in  the iteration bellow
        val appParamsList = appParamsRepository.getAllAsync()
        // The order list is scoped to the current subsidiary id, and the four derivations below
        // all read from this single list.
        val orderBillingClientList = orderRepository.getOrderBillingClientListAsync(
            globalValueUtils.safeSubsidiaryId
        )
        // These are the ids of clients with items in their cart, and they feed clientHasOpenOrder.
        val clientIdsWithOpenOrder = clientRepository.getClientIdListWithItemsAtCart()
        val clientIdsWithBilledOrderToday =
            orderBillingClientList.getClientsIdsThatHasBilledOrderToday()
        val clientsIdsBilledOrderInCurrentFortnight =
            orderBillingClientList.getClientsIdsThatHasBilledOrderCurrentFortnight(appParamsList)
        val clientsIdsBilledOrderInPreviousFortnight =
            orderBillingClientList.getClientsIdsThatHasBilledOrderPreviousFortnight(appParamsList)
        // Holds at most one entry per client, the newest one, so the loop can find a client's last
        // purchase with firstOrNull.
        val ordersBilledClientListDistinctByLastBilledOrder =
            orderBillingClientList.getOrdersBilledClientListDistinctByLastBilledOrder()

        val clientDataList = arrayListOf<ClientData>()
        // Best days, charters and the credit limit are still fetched per client inside this loop,
        // so repository calls grow with the size of clientList, unlike the batched lookups above.
        clientList.forEach { client ->
            val isBestDay = client.bestDayToBuy.isBestDay(clientRepository)

            val orderBillingClientLastBuy =
                ordersBilledClientListDistinctByLastBilledOrder.getLastOrderBilledClientThisClient(
                    client.clientId
                )
            val clientHasOrderToday =
                clientIdsWithBilledOrderToday.isClientHasBilledOrderToday(client.clientId)
            val clientHasOpenOrder =
                hasClientOpenOrderAsync(client.clientId, clientIdsWithOpenOrder)
            val clientHasBilledOrdersInTheLast15Days =
                clientsIdsBilledOrderInCurrentFortnight.isClientHasBilledOrdersInTheLast15Days(client.clientId)
            val clientHasBilledOrdersInTheLast30Days =
                clientsIdsBilledOrderInPreviousFortnight.isClientHasBilledOrdersInTheLast30Days(client.clientId)

            // The billing date is preferred; if it is null, empty or blank the order date is used
            // instead. Both are null when the client has no billed order.
            val clientLastPurchaseDate =
                if (orderBillingClientLastBuy?.billingDate.isNullOrEmptyOrBlank()) {
                    orderBillingClientLastBuy?.orderDate
                } else {
                    orderBillingClientLastBuy?.billingDate
                }
            val clientLastPurchaseValue: Double? = orderBillingClientLastBuy?.billingPrice

            val charters: List<Charter> = charterRepository.getByClientId(client.clientId)

            // A charter counts as open when delayedDays is zero or negative and its balance is
            // positive; its charterValue, not its balance, is summed. Example: (delayed 0, balance
            // 10, value 100), (delayed 3, balance 50, value 200) and (delayed -2, balance 0, value
            // 70) give 100.
            val openChartersValue =
                charters.filter { charter -> (charter.delayedDays.toInt() <= 0) && (charter.charterBalance > 0) }
                    .sumByDouble { charter ->
                        charter.charterValue
                    }
                    .getRoundedValueAndCorrectDecimalPlaces()

            val creditLimitData = getCreditLimitData(client)

            // Formats the client id and business name into a resource string; orEmpty turns a null
            // context into "".
            val identification = App.context?.getString(
                R.string.client_identification_label,
                client.clientId,
                client.businessName
            ).orEmpty()

            val creditLimitAvailable = creditLimitData.availableLimit.getFormatValue()
            // The same formatted available limit is reused here and in ClientData, so both always
            // show identical text.
            val identificationWithCreditLimitAvailable = "$identification | SD: $creditLimitAvailable"

            val cnpjMasked = client.cnpj.applyCnpjMask()

            // An empty string fills the second format argument, between the address and the city.
            val fullAddress = App.context?.getString(
                R.string.client_full_address_label,
                client.address,
                "",
                client.city
            ).orEmpty()

            // The arguments are positional, so their order must match the ClientData constructor
            // exactly.
            clientDataList += ClientData(
                client,
                identification,
                isBestDay,
                clientHasOrderToday,
                clientHasOpenOrder,
                clientHasBilledOrdersInTheLast15Days,
                clientHasBilledOrdersInTheLast30Days,
                clientLastPurchaseDate,
                clientLastPurchaseValue,
                cnpjMasked,
                fullAddress,
                getFormattedLastPurchase(
                    clientLastPurchaseDate,
                    clientLastPurchaseValue,
                    orderBillingClientLastBuy?.orderSituationDescription.nonNullable()
                ),
                creditLimitData.creditLimit.getFormatValue(),
                creditLimitAvailable,
                client.phone.applyPhoneMask(),
                openChartersValue,
                identificationWithCreditLimitAvailable,
                creditLimitData
            )
        }
        return clientDataList
    }

    /**
     * Delegates directly to creditLimitUtils.getLimitAsync; execute uses its availableLimit and
     * creditLimit for display and also stores the whole result.
     */
    suspend fun getCreditLimitData(client: Client) =
        creditLimitUtils.getLimitAsync(client)

    /**
     * Returns the last-purchase text, or the no_shopping text when there is nothing to show or
     * formatting fails.
     */
    private fun getFormattedLastPurchase(
            clientLastPurchaseDate: String?,
            clientLastPurchaseValue: Double?,
            orderSituationDescription: String?
    ): String {
        return try {
            // Both the date and the value must be present; if either is null the result is the
            // no_shopping text.
            if ((clientLastPurchaseDate != null) && (clientLastPurchaseValue != null)) {
                // Any exception thrown by the date conversion or the string formatting is caught
                // below.
                val formattedDate = DateUtils.transformFormatDateDayAndMonthAndYear(clientLastPurchaseDate)
                App.context?.getString(
                    R.string.user_data_fragment_client_data_last_purchase,
                    formattedDate,
                    clientLastPurchaseValue,
                    orderSituationDescription
                ).nonNullable()
            } else {
                App.context?.getString(R.string.no_shopping).nonNullable()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The date, value and original message are wrapped into one exception for reporting,
            // and the caller still gets the fallback text.
            SafeCrashlytics.logException(
                ClientLastPurchaseNotFoundException(
                    clientLastPurchaseDate,
                    clientLastPurchaseValue,
                    e.message.toString()
                )
            )
            App.context?.getString(R.string.no_shopping).nonNullable()
        }
    }

    /**
     * The receiver is the client's bestDayToBuy value. The stored days are compared with
     * Calendar.DAY_OF_WEEK, where Sunday is 1 and Saturday is 7, so on a Monday a client matches
     * only if its best days contain 2.
     */
    private fun String.isBestDay(clientRepository: ClientRepository): Boolean {
        val bestDays = clientRepository.getBestDaysToBuy(this)
        val today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        return bestDays.contains(today)
    }

    /**
     * This is string equality against DateUtils.getDate(), so orderDate must use exactly the same
     * format for any client to match.
     */
    private fun List<OrderBilledClient>.getClientsIdsThatHasBilledOrderToday() =
            filter { it.orderDate == DateUtils.getDate() }.map { it.clientId }.distinct()

    private fun List<OrderBilledClient>.getClientsIdsThatHasBilledOrderByRangeDate(
            startDate: String,
            endDate: String
    ): List<String> {
        // Both bounds are inclusive, and the comparison is lexicographic on strings, so it follows
        // calendar order only when dates are written year first with fixed width. Ids are not
        // de-duplicated, which does not affect the contains checks that use them.
        return filter { it.orderDate >= startDate && it.orderDate <= endDate }.map { it.clientId }
    }

    private fun List<OrderBilledClient>.getClientsIdsThatHasBilledOrderCurrentFortnight(
            appParamsList: List<AppParams>
    ): List<String> {
        // The range bounds come from app parameters looked up by key, not from the device clock.
        val currentFortnightOfTheMonthStartDate =
            appParamsList.findInAppParamsList(AppParamsTypeKeyId.CurrentFortnightOfTheMonthStartDate)
        val currentFortnightOfTheMonthEndDate =
            appParamsList.findInAppParamsList(AppParamsTypeKeyId.CurrentFortnightOfTheMonthEndDate)
        return getClientsIdsThatHasBilledOrderByRangeDate(
            currentFortnightOfTheMonthStartDate, currentFortnightOfTheMonthEndDate
        )
    }

    private fun List<OrderBilledClient>.getClientsIdsThatHasBilledOrderPreviousFortnight(
        appParamsList: List<AppParams>
    ): List<String> {
        // This works the same way as the current fortnight, using the previous-fortnight parameter
        // keys.
        val previousFortnightOfTheMonthStartDate =
            appParamsList.findInAppParamsList(AppParamsTypeKeyId.PreviousFortnightOfTheMonthStartDate)
        val previousFortnightOfTheMonthEndDate =
            appParamsList.findInAppParamsList(AppParamsTypeKeyId.PreviousFortnightOfTheMonthEndDate)
        return getClientsIdsThatHasBilledOrderByRangeDate(
            previousFortnightOfTheMonthStartDate, previousFortnightOfTheMonthEndDate
        )
    }

    /**
     * Sorts newest first by orderDate, breaking ties by timeStamp; distinctBy then keeps the first
     * entry per client, which is its latest order.
     */
    private fun List<OrderBilledClient>.getOrdersBilledClientListDistinctByLastBilledOrder() =
        sortedWith(compareByDescending<OrderBilledClient> { it.orderDate }.thenByDescending { it.timeStamp }).distinctBy { it.clientId }

    /**
     * Returns null when the client has no billed order, which makes the last purchase date and
     * value null in execute.
     */
    private fun List<OrderBilledClient>.getLastOrderBilledClientThisClient(currentClientId: String) =
        firstOrNull { it.clientId == currentClientId }

    private fun List<String>.isClientHasBilledOrderToday(currentClientId: String) =
        contains(currentClientId)

    /**
     * This is a plain synchronous membership test against the cart client ids.
     */
    private fun hasClientOpenOrderAsync(clientId: String, clientIdsWithOpenOrder: List<String>) =
        clientIdsWithOpenOrder.contains(clientId)

    /**
     * execute calls this on the current-fortnight id list, so it is true when the client's id
     * appears there.
     */
    private fun List<String>.isClientHasBilledOrdersInTheLast15Days(currentClientId: String) =
        contains(currentClientId)

    /**
     * execute calls this on the previous-fortnight id list; it is true only when the id appears in
     * that range, not in the current one.
     */
    private fun List<String>.isClientHasBilledOrdersInTheLast30Days(currentClientId: String) =
        contains(currentClientId)
}
