/*
 * Works out whether one client, and separately all other clients, bought a product in the current
 * and in the previous fortnight of the month, using date ranges stored in app parameters. The
 * public entry loads all app parameters once and fetches the product's order items sold in each
 * fortnight for the subsidiary. It then splits both lists by client id: matching rows build the
 * client's FortnightData and the remaining rows build the others' FortnightData. Each fortnight
 * becomes NONE when its rows are empty. The two per-range fetch methods are public too and take an
 * already loaded parameter list.
 */
package com.weltalix.prinomex.usecases

import com.weltalix.prinomex.enums.AppParamsTypeKeyId
import com.weltalix.prinomex.enums.FortnightType
import com.weltalix.prinomex.extensions.findInAppParamsList
import com.weltalix.prinomex.model.AppParams
import com.weltalix.prinomex.model.ClientFortnightData
import com.weltalix.prinomex.model.FortnightData
import com.weltalix.prinomex.model.OrderItemBilling
import com.weltalix.prinomex.model.repository.AppParamsRepository
import com.weltalix.prinomex.model.repository.OrderItemRepository
import com.weltalix.prinomex.utils.GlobalValueUtils

class FortnightUseCase(
    private val orderItemRepository: OrderItemRepository,
    private val appParamsRepository: AppParamsRepository,
    private val globalValueUtils: GlobalValueUtils
) {

    /**
     * The defaults read client and subsidiary from globalValueUtils at call time, so most callers
     * pass only productId.
     */
    suspend fun getBilletTypeProductDataAsync(
        productId: String,
        clientId: String = globalValueUtils.clientId,
        subsidiaryId: String = globalValueUtils.safeSubsidiaryId
    ): ClientFortnightData {
        // Loaded once and shared by both range queries, so parameters are not fetched twice.
        val allAppParams = appParamsRepository.getAllAsync()
        // Neither fetch filters by client, so one query per fortnight serves both the client's
        // result and the others' result.
        val currentFortnightClients =
            getClientsBilletTypeProductInLast15DaysAsync(productId, subsidiaryId, allAppParams)
        val previousFortnightClients =
            getClientsBilletTypeProductInLast30DaysAsync(productId, subsidiaryId, allAppParams)
        val currentFortnightData = getCurrentClientFortnight(
            currentFortnightClients,
            previousFortnightClients,
            clientId
        )
        val otherFortnightData = getOtherClientFortnight(
            currentFortnightClients,
            previousFortnightClients,
            clientId
        )
        return ClientFortnightData(currentFortnightData, otherFortnightData)
    }

    private fun getCurrentClientFortnight(
        clientsBilletInLast15Days: List<OrderItemBilling>,
        clientsBilletInLast30Days: List<OrderItemBilling>,
        clientId: String
    ): FortnightData {

        // Exact id match: for rows with ids A, B, A and clientId A, two rows stay here and the B
        // row counts only on the other-clients side.
        val clientsBilletInLast15DaysList = clientsBilletInLast15Days.filter { it.clientId == clientId }
        val clientsBilletInLast30DaysList = clientsBilletInLast30Days.filter { it.clientId == clientId }

        val clientClientCurrentFortnight: FortnightType =
            getCurrentFortnight(clientsBilletInLast15DaysList)

        val previousClientClientFortnight: FortnightType =
            getPreviousFortnight(clientsBilletInLast30DaysList)

        return FortnightData(clientClientCurrentFortnight, previousClientClientFortnight)
    }

    /**
     * Mirrors getCurrentClientFortnight with the filter inverted, so every fetched row lands in
     * exactly one of the two results.
     */
    private fun getOtherClientFortnight(
        clientsBilletInLast15Days: List<OrderItemBilling>,
        clientsBilletInLast30Days: List<OrderItemBilling>,
        clientId: String
    ): FortnightData {

        val otherClientClientsBilletInLast15DaysList = clientsBilletInLast15Days.filter { it.clientId != clientId }
        val otherClientClientsBilletInLast30DaysList = clientsBilletInLast30Days.filter { it.clientId != clientId }

        val otherClientCurrentFortnight = getCurrentFortnight(otherClientClientsBilletInLast15DaysList)

        val previousOtherClientFortnight = getPreviousFortnight(otherClientClientsBilletInLast30DaysList)

        return FortnightData(otherClientCurrentFortnight, previousOtherClientFortnight)
    }

    /**
     * Only emptiness matters: one row or fifty rows both give CURRENT_FORTNIGHT.
     */
    private fun getCurrentFortnight(
        clientsBilletInLast15Days: List<OrderItemBilling>
    ): FortnightType =
        if (clientsBilletInLast15Days.isEmpty())
            FortnightType.NONE
        else
            FortnightType.CURRENT_FORTNIGHT


    /**
     * Same rule for the previous range: any row gives PREVIOUS_FORTNIGHT, and no rows give NONE.
     */
    private fun getPreviousFortnight(
        clientsBilletInLast30Days: List<OrderItemBilling>
    ): FortnightType =
        if (clientsBilletInLast30Days.isEmpty())
            FortnightType.NONE
        else
            FortnightType.PREVIOUS_FORTNIGHT


    suspend fun getClientsBilletTypeProductInLast15DaysAsync(
        productId: String,
        subsidiaryId: String,
        appParams: List<AppParams>
    ): List<OrderItemBilling> {
        // Both range bounds are read from app parameters and handed to the repository as strings,
        // together with product and subsidiary.
        val startDate =
            findInAppParamsList(appParams, AppParamsTypeKeyId.CURRENT_FORTNIGHT_OF_THE_MONTH_START_DATE)
        val endDate =
            findInAppParamsList(appParams, AppParamsTypeKeyId.CURRENT_FORTNIGHT_OF_THE_MONTH_END_DATE)
        return orderItemRepository.getOrderItemsListHasSellInFortnightAsync(
            productId,
            startDate,
            endDate,
            subsidiaryId
        )
    }

    /**
     * Matches the current-fortnight query except that it reads the PREVIOUS_FORTNIGHT start and
     * end keys.
     */
    suspend fun getClientsBilletTypeProductInLast30DaysAsync(
        productId: String,
        subsidiaryId: String,
        appParams: List<AppParams>
    ): List<OrderItemBilling> {
        val startDate =
            findInAppParamsList(appParams, AppParamsTypeKeyId.PREVIOUS_FORTNIGHT_OF_THE_MONTH_START_DATE)
        val endDate =
            findInAppParamsList(appParams, AppParamsTypeKeyId.PREVIOUS_FORTNIGHT_OF_THE_MONTH_END_DATE)
        return orderItemRepository.getOrderItemsListHasSellInFortnightAsync(
            productId,
            startDate,
            endDate,
            subsidiaryId
        )
    }

    /**
     * Thin wrapper, so both queries look up a key in the parameter list through the same list
     * extension.
     */
    private fun findInAppParamsList(
        appParams: List<AppParams>,
        typeKeyId: AppParamsTypeKeyId
    ): String = appParams.findInAppParamsList(typeKeyId)
}
