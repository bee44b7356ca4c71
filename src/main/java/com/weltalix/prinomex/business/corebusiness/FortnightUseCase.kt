/*
 * Decides, for one product, whether the given client, and separately all other clients, have
 * billed order items in the current fortnight window and in the previous fortnight window. The
 * public entry point loads app params once and takes each window's start and end dates from them.
 * It then queries the order item repository once per window. Each resulting list is split by
 * clientId into the client's own items and everyone else's, and each half is reduced to a pair of
 * FortnightType flags.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.extensions.findInAppParamsList
import com.weltalix.prinomex.data.repository.AppParamsRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import com.weltalix.prinomex.domain.model.AppParams
import com.weltalix.prinomex.domain.model.ClientFortnightData
import com.weltalix.prinomex.domain.model.FortnightData
import com.weltalix.prinomex.domain.model.OrderItemBilling
import com.weltalix.prinomex.sealedClasses.AppParamsTypeKeyId
import com.weltalix.prinomex.sealedClasses.FortnightType

class FortnightUseCase(
    private val orderItemRepository: OrderItemRepositoryImpl,
    private val appParamsRepository: AppParamsRepositoryImpl,
    private val globalValueUtils: GlobalValueUtils
) {
    /**
     * The clientId and subsidiaryId defaults are read from GlobalValueUtils at each call, so
     * callers can omit them to use the session values. Example: for client A, if current window
     * items come from A and B and previous window items come only from B, the result is current
     * client (CurrentFortnight, None) and other clients (CurrentFortnight, PreviousFortnight).
     */
    suspend fun getBilletTypeProductDataAsync(
        productId: String,
        clientId: String = globalValueUtils.getClientId(),
        subsidiaryId: String = globalValueUtils.safeSubsidiaryId
    ): ClientFortnightData {
        // Loaded once and passed to both window queries, so both read the same params list.
        val appParams = appParamsRepository.getAllAsync()
        val clientsBilletInLast15Days =
            getClientsBilletTypeProductInLast15DaysAsync(productId, subsidiaryId, appParams)
        // Despite its name, this list covers the range set by the PreviousFortnightOfTheMonth
        // start and end params.
        val clientsBilletInLast30Days =
            getClientsBilletTypeProductInLast30DaysAsync(productId, subsidiaryId, appParams)

        val fortnightCurrentClient = getCurrentClientFortnight(
            clientsBilletInLast15Days,
            clientsBilletInLast30Days,
            clientId
        )
        // Uses the same two lists with the inverse filter, so every returned item counts toward
        // exactly one of the two FortnightData results.
        val fortnightOtherClient =
            getOtherClientFortnight(clientsBilletInLast15Days, clientsBilletInLast30Days, clientId)

        return ClientFortnightData(fortnightCurrentClient, fortnightOtherClient)
    }

    private fun getCurrentClientFortnight(
        clientsBilletInLast15Days: List<OrderItemBilling>,
        clientsBilletInLast30Days: List<OrderItemBilling>,
        clientId: String
    ): FortnightData {
        val currentClientSellProductInLast15Days =
            clientsBilletInLast15Days.filter { it.clientId == clientId }
        val currentClientSellProductInLast30Days =
            clientsBilletInLast30Days.filter { it.clientId == clientId }

        val currentFortnight = getCurrentFortnight(currentClientSellProductInLast15Days)
        val otherFortnight = getPreviousFortnight(currentClientSellProductInLast30Days)

        return FortnightData(currentFortnight, otherFortnight)
    }

    private fun getOtherClientFortnight(
        clientsBilletInLast15Days: List<OrderItemBilling>,
        clientsBilletInLast30Days: List<OrderItemBilling>,
        clientId: String
    ): FortnightData {
        val otherClientSellProductInLast15Days =
            clientsBilletInLast15Days.filter { it.clientId != clientId }
        val otherClientSellProductInLast30Days =
            clientsBilletInLast30Days.filter { it.clientId != clientId }

        val currentFortnight = getCurrentFortnight(otherClientSellProductInLast15Days)
        val otherFortnight = getPreviousFortnight(otherClientSellProductInLast30Days)

        return FortnightData(currentFortnight, otherFortnight)
    }

    /**
     * Only emptiness matters: one matching item or many give the same flag, and the items
     * themselves are dropped.
     */
    private fun getCurrentFortnight(clientsBilletInLast15Days: List<OrderItemBilling>): FortnightType {
        return if (clientsBilletInLast15Days.isEmpty()) {
            FortnightType.None
        } else {
            FortnightType.CurrentFortnight
        }
    }

    /**
     * Kept separate from getCurrentFortnight so that the previous window maps to PreviousFortnight
     * rather than CurrentFortnight; an empty list gives None.
     */
    private fun getPreviousFortnight(clientsBilletInLast30Days: List<OrderItemBilling>): FortnightType {
        return if (clientsBilletInLast30Days.isEmpty()) {
            FortnightType.None
        } else {
            FortnightType.PreviousFortnight
        }
    }

    private suspend fun getClientsBilletTypeProductInLast15DaysAsync(
        productId: String,
        subsidiaryId: String,
        appParams: List<AppParams>
    ): List<OrderItemBilling> {
        val currentFortnightOfTheMonthStartDate =
            findInAppParamsList(appParams, AppParamsTypeKeyId.CurrentFortnightOfTheMonthStartDate)
        val currentFortnightOfTheMonthEndDate =
            findInAppParamsList(appParams, AppParamsTypeKeyId.CurrentFortnightOfTheMonthEndDate)

        // The dates are passed on as the strings stored in the params, with no parsing here,
        // together with productId and subsidiaryId.
        return orderItemRepository.getOrderItemsListHasSellInFortnightAsync(
            productId,
            currentFortnightOfTheMonthStartDate,
            currentFortnightOfTheMonthEndDate,
            subsidiaryId
        )
    }

    private suspend fun getClientsBilletTypeProductInLast30DaysAsync(
        productId: String,
        subsidiaryId: String,
        appParams: List<AppParams>
    ): List<OrderItemBilling> {
        val previousFortnightOfTheMonthStartDate =
            findInAppParamsList(appParams, AppParamsTypeKeyId.PreviousFortnightOfTheMonthStartDate)
        val previousFortnightOfTheMonthEndDate =
            findInAppParamsList(appParams, AppParamsTypeKeyId.PreviousFortnightOfTheMonthEndDate)

        return orderItemRepository.getOrderItemsListHasSellInFortnightAsync(
            productId,
            previousFortnightOfTheMonthStartDate,
            previousFortnightOfTheMonthEndDate,
            subsidiaryId
        )
    }

    /**
     * Thin wrapper over the List<AppParams> extension of the same name; what a missing key returns
     * is decided there.
     */
    private fun findInAppParamsList(appParams: List<AppParams>, typeKeyId: AppParamsTypeKeyId): String {
        return appParams.findInAppParamsList(typeKeyId)
    }
}
