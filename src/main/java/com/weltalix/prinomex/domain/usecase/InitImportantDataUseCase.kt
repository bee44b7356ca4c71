/*
 * Loads session-wide values into GlobalValueUtils in a fixed sequence: the open-order step is
 * delegated to SelectOpenOrderUseCase, then the client's restricted-mix flag and the price table
 * type are read from their repositories and stored. Each step is a suspend call awaited in turn,
 * so one finishes before the next starts. hasProcessImportantData is raised for the whole run and
 * lowered in a finally block, so it is cleared even when a step throws.
 */
package com.weltalix.prinomex.domain.usecase

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.domain.model.AppParams
import com.weltalix.prinomex.domain.repository.AppParamsRepository
import com.weltalix.prinomex.domain.repository.RestrictedMixClientRepository
import com.weltalix.prinomex.domain.usecase.order.ActionOnSelectOrder
import com.weltalix.prinomex.domain.usecase.order.SelectOpenOrderUseCase
import com.weltalix.prinomex.sealedClasses.AppParamsTypePriceTable

class InitImportantDataUseCase(
    private val appParamsRepository: AppParamsRepository,
    private val globalValueUtils: GlobalValueUtils,
    private val restrictedMixClientRepository: RestrictedMixClientRepository,
    private val selectOpenOrderUseCase: SelectOpenOrderUseCase
) {

    suspend fun execute(actionOnSelectOrder: ActionOnSelectOrder) {
        globalValueUtils.hasProcessImportantData.set(true)
        try {
            initImportantData(actionOnSelectOrder)
        } finally {
            globalValueUtils.hasProcessImportantData.set(false)
        }
    }

    private suspend fun initImportantData(actionOnSelectOrder: ActionOnSelectOrder) {
        // Order selection runs first, so if it throws, neither the restricted-mix flag nor the
        // price table type is loaded on that run.
        initOpenOrder(actionOnSelectOrder)
        initThisClientHasRestrictedMixAsync()
        initTypePriceTable()
    }

    private suspend fun initOpenOrder(actionOnSelectOrder: ActionOnSelectOrder) {
        checkAllowedToSelectOrder(actionOnSelectOrder)
    }

    private suspend fun checkAllowedToSelectOrder(actionOnSelectOrder: ActionOnSelectOrder) {
        selectOpenOrderUseCase.execute(actionOnSelectOrder)
    }

    private suspend fun thisClientHasRestrictedMixAsync(): Boolean =
        restrictedMixClientRepository.getClientHasRestrictedMixAsync()

    private suspend fun initThisClientHasRestrictedMixAsync() {
        // Overwrites the stored flag on every run with the repository's current answer.
        globalValueUtils.thisClientHasRestrictedMix = thisClientHasRestrictedMixAsync()
    }

    // Falls back to the minimum price table when no parameter value is stored
    private suspend fun initTypePriceTable() {
        globalValueUtils.typePriceTable = getTypeTablePriceAsync()?.value
            ?: AppParamsTypePriceTable.Min.type
    }

    private suspend fun getTypeTablePriceAsync(): AppParams? = appParamsRepository.getTypeTablePriceAsync()

}
