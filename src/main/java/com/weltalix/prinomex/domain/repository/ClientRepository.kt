/*
 * Client data access: list, fetch, insert and update clients, track and clear the selected client,
 * and report delayed charters, clients with cart items, and open-order delivery data. Every member
 * suspends except getBestDaysToBuy, which is a plain parsing call.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.DelayedClientCharter

interface ClientRepository {
    suspend fun listAsync(): List<Client>

    suspend fun getByIdAsync(clientId: String): Client?

    suspend fun insertAsync(vararg clients: Client)

    /**
     * Parses the best-days text into day numbers; the result is empty when nothing can be read.
     */
    fun getBestDaysToBuy(bestDayToBuy: String): List<Int>

    /**
     * Non-null form of getSelectClientNullableAsync below, so the case where no client is selected
     * is left to the implementation.
     */
    suspend fun getSelectClientAsync(): Client

    suspend fun getSelectClientNullableAsync(): Client?

    suspend fun getClientListWithDelayedCharters(): List<DelayedClientCharter>

    suspend fun getClientOpenOrderDeliveryPredictionAsync(): Int?

    suspend fun getAsync(clientId: String): Client

    suspend fun getClientIdListWithItemsAtCart(): List<String>

    suspend fun unselectAllAsync()

    suspend fun updateAsync(vararg clients: Client): Int

    suspend fun listClientsWithChartersAsync(): List<Client>

    /**
     * The element type is nullable, unlike listAsync, so callers must filter out nulls.
     */
    suspend fun listAll(): List<Client?>

    suspend fun getList(clientIds: List<String>): List<Client>

    suspend fun getClientOpenOrderDeliveryDateAsync(): String
}
