/*
 * Restores the in-memory client and subsidiary id from the first stored global value when either
 * is missing; otherwise execute does nothing. Before the reload it logs a memory snapshot to
 * Crashlytics. A finally block logs a second snapshot under a different exception type even when
 * the reload throws, so both the broken state and the result are reported.
 */
package com.weltalix.prinomex.domain.usecase

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.database.AppDatabase
import com.weltalix.prinomex.domain.repository.ClientRepository
import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import com.weltalix.prinomex.exception.ClientOrSubsidiaryNotFoundInMemoryException
import com.weltalix.prinomex.exception.PosTryRefreshClientOrSubsidiaryNotFoundInMemoryException
import com.weltalix.prinomex.exception.SubsidiaryIdNotFoundException
import com.weltalix.prinomex.framework.LogUtil
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.utils.LoggerUtil
import com.weltalix.prinomex.utils.extensions.isNullOrEmptyOrBlank
import com.weltalix.prinomex.utils.extensions.safeRun

class CheckClientOrSubsidiaryIdIsEmptyInMemoryUseCase(
    private val globalValueUtils: GlobalValueUtils,
    private val db: AppDatabase,
    private val clientRepository: ClientRepository,
    private val globalValueRepository: GlobalValueRepository
) {

    suspend fun execute() = checkClientIsNullOrSubsidiaryIsEmpty()

    private suspend fun checkClientIsNullOrSubsidiaryIsEmpty() {
        if (isClientOrSubsidiaryIdEmpty())
            onHasClientIsNullOrSubsidiaryIsEmpty()
    }

    /**
     * Either condition alone triggers the reload, so a present client with a blank subsidiary id
     * is still refreshed.
     */
    private fun isClientOrSubsidiaryIdEmpty() =
        globalValueUtils.client == null || globalValueUtils.safeSubsidiaryId.isNullOrEmptyOrBlank()

    private suspend fun onHasClientIsNullOrSubsidiaryIsEmpty() {
        try {
            sendLogPreRefreshData()
            setSubsidiaryIdAndClientWhenNullOrEmpty()
        } finally {
            sendLogPosRefreshData()
        }
    }

    private fun sendLogPreRefreshData() = sendLogDataInMemory {
        ClientOrSubsidiaryNotFoundInMemoryException(it)
    }

    private fun sendLogPosRefreshData() = sendLogDataInMemory {
        PosTryRefreshClientOrSubsidiaryNotFoundInMemoryException(it)
    }

    /**
     * The snapshot is built once and used both for the debug print and as the message of the
     * exception the caller's factory creates, which lets the pre and post logs share this body.
     */
    private fun sendLogDataInMemory(
        getException: (msg: String) -> Exception
    ) = safeRun {
        val msg = getValuesOnMemory()
        LoggerUtil.printlnInDebug(msg)
        SafeCrashlytics.logException(getException(msg))
    }

    private suspend fun setSubsidiaryIdAndClientWhenNullOrEmpty() {
        val globalValue =
            getFirstGlobalUser()
        // A null selected company throws SubsidiaryIdNotFoundException before the client is
        // fetched, so neither in-memory value changes, though the post-refresh log still runs.
        val subsidiaryId = globalValue.selectedCompany ?: throw SubsidiaryIdNotFoundException()
        val client = clientRepository.getByIdAsync(globalValue.selectedClientId)
        // Both assignments happen only after the client lookup returns, so a failing lookup leaves
        // both fields as they were.
        globalValueUtils.client = client
        globalValueUtils.subsidiaryId = subsidiaryId
    }

    private fun getValuesOnMemory() = LogUtil(globalValueUtils, db).getValuesOnMemory()

    private suspend fun getFirstGlobalUser() = globalValueRepository.getFirstAsync()

}
