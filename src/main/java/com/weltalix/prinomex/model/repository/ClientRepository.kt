/*
 * Wraps ClientDao for client inserts, updates, selection resets and lookups, adding the subsidiary
 * or client id held by GlobalValueUtils to the queries that need it. GlobalValueUtils comes from
 * Koin injection rather than the constructor, so Koin must be started before those methods run.
 * getBestDaysToBuy is the one method that does no database work.
 */
package com.weltalix.prinomex.model.repository

import com.weltalix.prinomex.model.Client
import com.weltalix.prinomex.model.DelayedClientCharter
import com.weltalix.prinomex.model.dao.ClientDao
import com.weltalix.prinomex.utils.GlobalValueUtils
import java.util.regex.Pattern
import org.koin.core.KoinComponent
import org.koin.core.inject

class ClientRepository(
    private val clientDao: ClientDao
) : KoinComponent {

    /**
     * The inject delegate is lazy, so this is resolved on first access, not at construction.
     */
    private val globalValueUtils: GlobalValueUtils by inject()

    suspend fun insertAsync(clients: Array<Client>) { clientDao.insert(*clients) }

    suspend fun updateAsync(clients: Array<Client>) = clientDao.update(*clients)

    suspend fun listAsync(): List<Client> = clientDao.getAll()

    /**
     * Only clients with charters under the current safe subsidiary id are returned.
     */
    suspend fun listClientsWithChartersAsync(): List<Client> = clientDao.getClientsWithCharters(globalValueUtils.getSafeSubsidiaryId())

    suspend fun getByIdAsync(clientId: String): Client? = clientDao.getById(clientId)

    suspend fun unselectAllAsync() { clientDao.unselectAll() }

    suspend fun getClientsWithOrdersAsync(): List<Client> {
        val subsidiaryId = globalValueUtils.getSafeSubsidiaryId()

        return clientDao.getClientsWithOrders(subsidiaryId)
    }

    suspend fun getClientOpenOrderDeliveryPredictionAsync(): Int {
        // The client id comes from global state, not a parameter, so the result follows whichever
        // client is currently set.
        val clientId = globalValueUtils.getClientId()
        return clientDao.getClientOpenOrderDeliveryPrediction(clientId)
    }

    /**
     * Usado para extrair todos os dígitos contidos em um texto
     *
     * @return lista dos dígitos encontrados no texto, vazia se nenhum dígito é encontrado
     */
    fun getBestDaysToBuy(bestDayToBuy: String): List<Int> {
        // Each match is a single digit, so multi-digit numbers are split: "2, 13" gives [2, 1, 3].
        val matcher = Pattern.compile("([\\d])").matcher(bestDayToBuy)
        val result = mutableListOf<Int>()

        while (matcher.find()) {
            result.add(matcher.group().toInt())
        }
        return result
    }

    suspend fun getClientsWithOpenOrderAsync(): List<String> {
        val subsidiaryId = globalValueUtils.getSafeSubsidiaryId()

        return clientDao.getClientIdsWithOpenOrder(subsidiaryId)
    }

    /**
     * Unlike the other list queries, no subsidiary id is passed here.
     */
    suspend fun getClientListWithDelayedCharters(): List<DelayedClientCharter> {
        return clientDao.getClientListWithDelayedCharters()
    }

    suspend fun getClientIdListWithItemsAtCart(): List<String> {
        return clientDao.getClientIdListWithItemsAtCart(globalValueUtils.getSafeSubsidiaryId())
    }
}
