/*
 * Reads the sync host and port from the app parameters and, when both are present, points the
 * shared GlobalValueUtils at them before persisting them through the configuration repository. The
 * in-memory values are set first, so they change even if the suspending save fails.
 */
package com.weltalix.prinomex.business.corebusiness.sync

import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.repository.ConfigurationRepositoryImpl
import com.weltalix.prinomex.domain.model.AppParams

class DynamicServerLinkUseCase(
    private val globalValueUtils: GlobalValueUtils,
    private val configurationRepository: ConfigurationRepositoryImpl,
) {

    suspend fun execute(appParamsList: List<AppParams>) {
        val syncHost = getValue(appParamsList, "SYNC_HOST")
        // A missing key gives null here and skips both steps below.
        val syncPort = getValue(appParamsList, "SYNC_PORTA")?.toInt()

        // Both values are required; with only one present, neither the in-memory endpoint nor the
        // stored one changes.
        if (syncHost != null && syncPort != null) {
            refreshGlobalValueUtils(syncHost, syncPort)
            save(syncHost, syncPort)
        }
    }

    private fun getValue(appParamsList: List<AppParams>, keyId: String): String? =
        appParamsList.find { it.keyId == keyId }?.value

    private fun refreshGlobalValueUtils(
        syncHost: String,
        syncPort: Int
    ) {
        globalValueUtils.serviceUrl = syncHost
        globalValueUtils.servicePort = syncPort
    }

    private suspend fun save(syncHost: String, syncPort: Int) {
        configurationRepository.saveServiceEndpoint(syncHost, syncPort)
    }
}
