/*
 * Loads session data into the shared GlobalValueUtils: the client's restricted-mix flag, then the
 * price table type, then the open order selection handed to NewSelectOpenOrderUseCase. The steps
 * run one after another in that fixed order, so both global values are already set when order
 * selection starts. execute raises hasProcessImportantData for the whole run and lowers it in
 * finally, so the flag drops even if a step throws or the coroutine is cancelled.
 */
package com.weltalix.prinomex.domain.usecase.data

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.model.AppParams
import com.weltalix.prinomex.domain.repository.AppParamsRepository
import com.weltalix.prinomex.domain.repository.RestrictedMixClientRepository
import com.weltalix.prinomex.domain.usecase.order.selectOpenOrder.NewActionOnSelectOrder
import com.weltalix.prinomex.domain.usecase.order.selectOpenOrder.NewSelectOpenOrderUseCase
import com.weltalix.prinomex.sealedClasses.AppParamsTypePriceTable

class NewInitImportantDataUseCase(
    private val appParamsRepository: AppParamsRepository,
    private val globalValueUtils: GlobalValueUtils,
    private val restrictedMixClientRepository: RestrictedMixClientRepository,
    private val newSelectOpenOrderUseCase: NewSelectOpenOrderUseCase
) {

    suspend fun execute(
        newActionOnSelectOrder: NewActionOnSelectOrder,
        userIdInCurrentCompany: String,
        subsidiaryId: String,
        clientId: String,
    ) {
        globalValueUtils.hasProcessImportantData.set(true)
        try {
            initImportantData(newActionOnSelectOrder,userIdInCurrentCompany,subsidiaryId,clientId)
        } finally {
            globalValueUtils.hasProcessImportantData.set(false)
        }
    }

    private suspend fun initImportantData(
        newActionOnSelectOrder: NewActionOnSelectOrder,
        userIdInCurrentCompany: String,
        subsidiaryId: String,
        clientId: String,
    ) {
        initThisClientHasRestrictedMixAsync()
        initTypePriceTable()
        initOpenOrder(
            newActionOnSelectOrder,
            userIdInCurrentCompany,
            subsidiaryId,
            clientId
        )
    }

    /**
     * This and checkAllowedToSelectOrder only forward their four arguments unchanged; the decision
     * about which order to open is made inside NewSelectOpenOrderUseCase.
     */
    private suspend fun initOpenOrder(
        newActionOnSelectOrder: NewActionOnSelectOrder,
        userIdInCurrentCompany: String,
        subsidiaryId: String,
        clientId: String
    ) = checkAllowedToSelectOrder(
        newActionOnSelectOrder,
        userIdInCurrentCompany,
        subsidiaryId,
        clientId
    )

    private suspend fun checkAllowedToSelectOrder(
        newActionOnSelectOrder: NewActionOnSelectOrder,
        userIdInCurrentCompany: String,
        subsidiaryId: String,
        clientId: String
    ) = newSelectOpenOrderUseCase.execute(
        newActionOnSelectOrder,
        userIdInCurrentCompany,
        subsidiaryId,
        clientId
    )

    private suspend fun thisClientHasRestrictedMixAsync(): Boolean =
        restrictedMixClientRepository.getClientHasRestrictedMixAsync()

    /**
     * The repository call takes no client id, so the value does not depend on the clientId passed
     * to execute.
     */
    private suspend fun initThisClientHasRestrictedMixAsync() {
        globalValueUtils.thisClientHasRestrictedMix = thisClientHasRestrictedMixAsync()
    }

    private suspend fun initTypePriceTable() {
        // If the parameter is missing or its value is null, falls back to the Min type's string.
        globalValueUtils.typePriceTable =
            getTypeTablePriceAsync()?.value ?: AppParamsTypePriceTable.Min.type
    }

    private suspend fun getTypeTablePriceAsync(): AppParams? =
        appParamsRepository.getTypeTablePriceAsync()
}
