/*
 * Works out, for one product, whether the current client and, separately, all other clients have
 * billing records in the current fortnight and in the previous fortnight. The entry method reads
 * the app parameter list once. It uses the fortnight start and end dates from that list to run one
 * repository query per window for the subsidiary. It then splits each result by client id into the
 * current client and everyone else. Each group is reduced to a pair of FortnightType flags, so the
 * caller learns only whether sales exist in each window, not how many.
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

class FortnightBusiness(
    private val orderItemRepository: OrderItemRepositoryImpl,
    private val appParamsRepository: AppParamsRepositoryImpl,
    private val globalValueUtils: GlobalValueUtils,
) {
    /**
     * clientId and subsidiaryId default to values read from globalValueUtils at each call, so pass
     * them explicitly to check another client. The two windows are queried one after the other,
     * and the same appParams list feeds both, so both date ranges come from a single read.
     */
    suspend fun getBilletTypeProductDataAsync(
        productId: String,
        clientId: String = globalValueUtils.getClientId(),
        subsidiaryId: String = globalValueUtils.getSafeSubsidiaryId(),
    ): ClientFortnightData {
        val appParams = appParamsRepository.getAllAsync()
        val billetInLast15Days = getClientsBilletTypeProductInLast15DaysAsync(productId, subsidiaryId, appParams)
        val billetInLast30Days = getClientsBilletTypeProductInLast30DaysAsync(productId, subsidiaryId, appParams)

        // The two splits use == and != on clientId, so every record lands in exactly one of the
        // two FortnightData results. A record whose clientId equals the given one never counts
        // toward the other clients.
        val currentClientFortnight = getCurrentClientFortnight(billetInLast15Days, billetInLast30Days, clientId)
        val otherClientFortnight = getOtherClientFortnight(billetInLast15Days, billetInLast30Days, clientId)

        return ClientFortnightData(currentClientFortnight, otherClientFortnight)
    }

    /**
     * Example: if the client has records only in the previous-fortnight query, the result is
     * FortnightData(None, PreviousFortnight).
     */
    private fun getCurrentClientFortnight(
        clientsBilletInLast15Days: List<OrderItemBilling>,
        clientsBilletInLast30Days: List<OrderItemBilling>,
        clientId: String
    ): FortnightData {
        val currentClientSellProductInLast15Days = clientsBilletInLast15Days.filter { it.clientId == clientId }
        val currentClientSellProductInLast30Days = clientsBilletInLast30Days.filter { it.clientId == clientId }

        val currentFortnight = getCurrentFortnight(currentClientSellProductInLast15Days)
        val previousFortnight = getPreviousFortnight(currentClientSellProductInLast30Days)

        return FortnightData(currentFortnight, previousFortnight)
    }

    private fun getOtherClientFortnight(
        clientsBilletInLast15Days: List<OrderItemBilling>,
        clientsBilletInLast30Days: List<OrderItemBilling>,
        clientId: String
    ): FortnightData {
        val otherClientSellProductInLast15Days = clientsBilletInLast15Days.filter { it.clientId != clientId }
        val otherClientSellProductInLast30Days = clientsBilletInLast30Days.filter { it.clientId != clientId }

        val currentFortnight = getCurrentFortnight(otherClientSellProductInLast15Days)
        val previousFortnight = getPreviousFortnight(otherClientSellProductInLast30Days)

        return FortnightData(currentFortnight, previousFortnight)
    }

    /**
     * Only emptiness matters: one record or many both yield CurrentFortnight, and an empty list
     * yields None.
     */
    private fun getCurrentFortnight(clientsBilletInLast15Days: List<OrderItemBilling>): FortnightType =
        if (clientsBilletInLast15Days.isNullOrEmpty()) {
            FortnightType.None
        } else {
            FortnightType.CurrentFortnight
        }

    private fun getPreviousFortnight(clientsBilletInLast30Days: List<OrderItemBilling>): FortnightType =
        if (clientsBilletInLast30Days.isNullOrEmpty()) {
            FortnightType.None
        } else {
            FortnightType.PreviousFortnight
        }

    /**
     * Despite the name, the range is not counted back from today. It is the current fortnight's
     * start and end strings stored in app params, passed unchanged to the repository.
     */
    internal suspend fun getClientsBilletTypeProductInLast15DaysAsync(
        productId: String,
        subsidiaryId: String,
        appParams: List<AppParams>,
    ): List<OrderItemBilling> {
        val currentFortnightOfTheMonthStartDate = findInAppParamsList(appParams, AppParamsTypeKeyId.CurrentFortnightOfTheMonthStartDate)
        val currentFortnightOfTheMonthEndDate = findInAppParamsList(appParams, AppParamsTypeKeyId.CurrentFortnightOfTheMonthEndDate)
        return orderItemRepository.getOrderItemsListHasSellInFortnightAsync(
            productId,
            currentFortnightOfTheMonthStartDate,
            currentFortnightOfTheMonthEndDate,
            subsidiaryId,
        )
    }

    /**
     * The window comes from the previous-fortnight start and end parameters, not from a count of
     * 30 days.
     */
    internal suspend fun getClientsBilletTypeProductInLast30DaysAsync(
        productId: String,
        subsidiaryId: String,
        appParams: List<AppParams>,
    ): List<OrderItemBilling> {
        val previousFortnightOfTheMonthStartDate = findInAppParamsList(appParams, AppParamsTypeKeyId.PreviousFortnightOfTheMonthStartDate)
        val previousFortnightOfTheMonthEndDate = findInAppParamsList(appParams, AppParamsTypeKeyId.PreviousFortnightOfTheMonthEndDate)
        return orderItemRepository.getOrderItemsListHasSellInFortnightAsync(
            productId,
            previousFortnightOfTheMonthStartDate,
            previousFortnightOfTheMonthEndDate,
            subsidiaryId,
        )
    }

    /**
     * Thin wrapper over the list extension of the same name, which returns the parameter value for
     * the given key as a String.
     */
    private fun findInAppParamsList(appParams: List<AppParams>, typeKeyId: AppParamsTypeKeyId): String =
        appParams.findInAppParamsList(typeKeyId)

}
