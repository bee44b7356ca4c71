/*
 * Makes one pass over the response. It converts each client, collects its users, payment
 * conditions and payment forms into four local lists, and sets each child's clientId. The clients
 * are then written straight to their DAO, and each child list goes through
 * onSaveWithEventDispatchers with isFullSync. This instance's hasSafeInsert and the shared use
 * case's hasDelete choose, for every table, between safe insert, plain insert and
 * clear-then-insert.
 */
package com.weltalix.prinomex.business.corebusiness.sync

import com.weltalix.prinomex.data.remote.mapper.ConverterClient
import com.weltalix.prinomex.data.remote.response.dto.SyncResponse
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.ClientPaymentCondition
import com.weltalix.prinomex.domain.model.ClientPaymentForm
import com.weltalix.prinomex.domain.model.UserClient

/**
 * Saves the clients of one sync response together with their users, payment forms and payment
 * conditions, each into its own table.
 */
internal class SaveClientTables(
    private val saveDataSyncUseCase: SaveDataSyncUseCase,
    private val syncResponse: SyncResponse,
    internal val isFullSync: Boolean,
    internal val isAutomatic: Boolean,
    private val hasSafeInsert: Boolean,
) {
    suspend operator fun invoke() {
        // The lists are local, so each invocation starts empty and writes only what this response
        // carries.
        val clientListToAdd = ArrayList<Client>()
        val clientPaymentFormsToAdd = ArrayList<ClientPaymentForm>()
        val clientPaymentConditionsToAdd = ArrayList<ClientPaymentCondition>()
        val clientUserListToAdd = ArrayList<UserClient>()
        // Clients are handled one at a time in response order, and that order carries into every
        // list.
        syncResponse.clientList.forEach { responseClientValue ->
            try {
                // Conversion comes first, so a client that fails to convert is not added and none
                // of its users, payment conditions or payment forms are collected; the error
                // lambda runs instead.
                clientListToAdd.add(ConverterClient.fromResponseClientValue(responseClientValue))
                // ClientExtraDataCheck gets this object and the four lists while they hold this
                // client but none of its children. If anything throws from here on, the client and
                // any children already collected stay in the lists, since the catch removes
                // nothing.
                saveDataSyncUseCase.safeRun(
                    ClientExtraDataCheck(
                        responseClientValue,
                        this,
                        clientListToAdd,
                        clientUserListToAdd,
                        clientPaymentConditionsToAdd,
                        clientPaymentFormsToAdd
                    )
                )
                // Each child row takes the parent's clientId, overwriting whatever the response
                // carried, so it links to the client it was nested under. This changes the
                // response objects themselves.
                responseClientValue.userClientList.forEach { userClient ->
                    userClient.clientId = responseClientValue.clientId
                    clientUserListToAdd.add(userClient)
                }
                responseClientValue.clientPaymentCondition.forEach { payCondition ->
                    payCondition.clientId = responseClientValue.clientId
                    clientPaymentConditionsToAdd.add(payCondition)
                }
                // Payment forms are collected last for each client, yet their table is written
                // before the payment conditions.
                responseClientValue.clientPaymentForm.forEach { payForm ->
                    payForm.clientId = responseClientValue.clientId
                    clientPaymentFormsToAdd.add(payForm)
                }
            } catch (ex: Exception) {
                // A failure on one client only skips that client; the loop goes on with the rest.
                saveDataSyncUseCase.safeRun(ClientBuildFailureLog(responseClientValue, ex))
            }
        }

        // Clients are written directly, not through onSaveWithEventDispatchers, and before the
        // child tables below.
        with(saveDataSyncUseCase.db.clientDao) {
            // With hasSafeInsert the table is never cleared. Otherwise, when hasDelete is set,
            // every existing row is removed and only this batch remains; an empty batch then
            // leaves the table empty.
            if (hasSafeInsert) {
                safeSyncInsert(clientListToAdd.toTypedArray())
            } else {
                // hasDelete belongs to the shared use case, so one setting governs the clearing of
                // all four tables.
                if (saveDataSyncUseCase.hasDelete) {
                    deleteAll()
                }
                insert(*clientListToAdd.toTypedArray())
            }
        }

        // The child tables are saved in this order: users, payment forms, then payment conditions.
        // Each uses the same safe-insert or delete-then-insert rule as the clients, and the
        // entity's simple class name labels the save.
        saveDataSyncUseCase.onSaveWithEventDispatchers(
            UserClient::class.java.simpleName,
            clientUserListToAdd,
            {
                // The write is passed as a lambda together with the list, so whether and when it
                // runs is up to onSaveWithEventDispatchers.
                with(saveDataSyncUseCase.db.userClientDao) {
                    if (hasSafeInsert) {
                        // This DAO's safeSyncInsert takes spread elements, while the client and
                        // payment DAOs take the array itself.
                        safeSyncInsert(*clientUserListToAdd.toTypedArray())
                    } else {
                        if (saveDataSyncUseCase.hasDelete) {
                            deleteAll()
                        }
                        insert(*clientUserListToAdd.toTypedArray())
                    }
                }
            },
            isFullSync
        )

        // Payment forms from every client in the response are saved in one call.
        saveDataSyncUseCase.onSaveWithEventDispatchers(
            ClientPaymentForm::class.java.simpleName,
            clientPaymentFormsToAdd,
            {
                with(saveDataSyncUseCase.db.clientPaymentFormDao) {
                    if (hasSafeInsert) {
                        safeSyncInsert(clientPaymentFormsToAdd.toTypedArray())
                    } else {
                        if (saveDataSyncUseCase.hasDelete) {
                            deleteAll()
                        }
                        insert(*clientPaymentFormsToAdd.toTypedArray())
                    }
                }
            },
            isFullSync
        )

        // A client skipped by the catch contributes no payment conditions here. Its older rows
        // stay in the table unless the table is cleared.
        saveDataSyncUseCase.onSaveWithEventDispatchers(
            ClientPaymentCondition::class.java.simpleName,
            clientPaymentConditionsToAdd,
            {
                with(saveDataSyncUseCase.db.clientPaymentConditionDao) {
                    if (hasSafeInsert) {
                        safeSyncInsert(clientPaymentConditionsToAdd.toTypedArray())
                    } else {
                        if (saveDataSyncUseCase.hasDelete) {
                            deleteAll()
                        }
                        insert(*clientPaymentConditionsToAdd.toTypedArray())
                    }
                }
            },
            isFullSync
        )
    }

}
