/*
 * Serves client data by delegating almost every call to ClientDao and adding only small rules on
 * top. Queries scoped to a subsidiary pass globalValueUtils.safeSubsidiaryId. The selected client
 * is found in two steps: its id comes from globalValueRepository, then the client is loaded
 * through the DAO. Lookups that must return a client turn a null result into
 * ClientNotFoundException.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.data.local.dao.ClientDao
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.DelayedClientCharter
import com.weltalix.prinomex.domain.repository.ClientRepository
import com.weltalix.prinomex.domain.repository.GlobalValueRepository
import com.weltalix.prinomex.exception.ClientNotFoundException
import org.koin.core.KoinComponent
import org.koin.core.inject
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

class ClientRepositoryImpl(private val clientDao: ClientDao) : KoinComponent,
    ClientRepository {

    /**
     * Both helpers are resolved lazily by Koin on first access, so the Koin graph must provide
     * them before any method here that uses them runs.
     */
    private val globalValueRepository: GlobalValueRepository by inject()
    private val globalValueUtils: GlobalValueUtils by inject()
    override suspend fun insertAsync(vararg clients: Client) =
        clientDao.insert(*clients)

    override suspend fun updateAsync(vararg clients: Client) =
        clientDao.update(*clients)

    override suspend fun listAsync() = clientDao.getAll()

    override suspend fun listClientsWithChartersAsync() =
        clientDao.getClientsWithCharters(globalValueUtils.safeSubsidiaryId)

    override suspend fun getByIdAsync(clientId: String) = clientDao.getById(clientId)

    /**
     * Non-null counterpart of getByIdAsync: an unknown id throws instead of returning null.
     */
    override suspend fun getAsync(clientId: String) =
        getByIdAsync(clientId) ?: throw ClientNotFoundException()

    override suspend fun unselectAllAsync() = clientDao.unselectAll()
    /**
     * Scoped to globalValueUtils.clientId, not to the client id held by globalValueRepository.
     */
    override suspend fun getClientOpenOrderDeliveryPredictionAsync() = clientDao.getClientOpenOrderDeliveryPrediction(globalValueUtils.clientId)

    override fun getBestDaysToBuy(bestDayToBuy: String): MutableList<Int> {
        // The pattern matches one digit at a time, so "135" yields [1, 3, 5] and "1,12" yields [1,
        // 1, 2]. Other characters are skipped, and an empty string yields an empty list.
        val pattern = "([\\d])"; // Captura cada dígito isoladamente
        val regex = Pattern.compile(pattern);
        val matcher: Matcher = regex.matcher(bestDayToBuy);
        val bestDaysDates: MutableList<Int> = ArrayList()

        while (matcher.find()) { bestDaysDates.add(matcher.group().toInt()) }
        return bestDaysDates
    }

    override suspend fun getClientListWithDelayedCharters(): List<DelayedClientCharter> =
        clientDao.getClientListWithDelayedCharters(globalValueUtils.safeSubsidiaryId)

    override suspend fun getClientIdListWithItemsAtCart(): List<String> =
        clientDao.getClientIdListWithItemsAtCart(globalValueUtils.safeSubsidiaryId)

    override suspend fun getSelectClientAsync(): Client =
        getSelectClientNullableAsync() ?: throw ClientNotFoundException()

    override suspend fun getSelectClientNullableAsync(): Client? {
        // Returns null both when no client is selected and when the stored id has no matching row.
        return globalValueRepository.getSelectedClientId()?.let { getByIdAsync(it) }
    }

    override suspend fun getClientOpenOrderDeliveryDateAsync(): String {
        val date = DateUtils.nextBusinessDayAfterXDays(
            getClientOpenOrderDeliveryPredictionAsync()
        )
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe and
        // must not be shared across coroutines.
        return SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(date)
    }

    override suspend fun getList(clientIds: List<String>) = clientDao.getList(clientIds)

    override suspend fun listAll() = clientDao.listAll()
}
