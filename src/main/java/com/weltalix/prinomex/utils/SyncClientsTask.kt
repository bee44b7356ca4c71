/*
 * Rewrites the local client tables from one full-sync response in a single suspend call. The call
 * first walks syncResponse.clientList: it converts each client through ConverterClient and gathers
 * that client's user, payment-condition and payment-form rows. Then, for each table in turn, it
 * posts a started event on this2.syncUtils.eventBus, empties the table through its DAO, inserts
 * the gathered rows and posts a finished event. Every collaborator (event bus, database, friendly
 * names, primary-key reflection) is reached through this2.syncUtils, and any exception ends the
 * call with a SyncErrorException.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.enums.ExceptionsErrorCodes
import com.weltalix.prinomex.events.SyncTableFinishedEvent
import com.weltalix.prinomex.events.SyncTableStartedEvent
import com.weltalix.prinomex.exception.SyncErrorException
import com.weltalix.prinomex.model.Client
import com.weltalix.prinomex.model.ClientPaymentCondition
import com.weltalix.prinomex.model.ClientPaymentForm
import com.weltalix.prinomex.model.GlobalValue
import com.weltalix.prinomex.model.UserClient
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse
import com.weltalix.prinomex.utils.response_converter.ConverterClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * jobList, asyncScope and globalValue are held but not read in invokeSuspend.
 */
class SyncClientsTask(
    val syncResponse: FullSyncResponse,
    val jobList: ArrayList<Job?>,
    val this2: SyncUtilsSyncAsync2,
    val asyncScope: CoroutineScope,
    val globalValue: GlobalValue
) {
    /**
     * Replaces the local Client, UserClient, ClientPaymentCondition and ClientPaymentForm tables
     * with the contents of syncResponse.
     */
    suspend fun invokeSuspend() {
        // The try covers the event posts as well as the database work, so a throw from
        // eventBus.post also lands in the catch below.
        try {
            // Listeners get the name returned by getModelFriendlyName, not the raw class simple
            // name.
            this2.syncUtils.eventBus.post(
                SyncTableStartedEvent(
                    this2.syncUtils.getModelFriendlyName(
                        Client::class.java.simpleName
                    )
                )
            )
            // ArrayLists keep the response order, and that is the order in which the rows reach
            // insert.
            val clientToSync = arrayListOf<Client>()
            val clientsPaymentForms = arrayListOf<ClientPaymentForm>()
            val clientPaymentsConditions = arrayListOf<ClientPaymentCondition>()
            val userClients = arrayListOf<UserClient>()

            // The response is flattened into four lists, so each table can be cleared and
            // rewritten in one batch. Empty lists still cause the delete, clearing the table.
            for (client in syncResponse.clientList) {
                // Add converted client to clientToSync list
                clientToSync.add(
                    ConverterClient.fromResponseClientValue(
                        client
                    )
                )
                // Add userClient list from client
                for (userClient in client.userClientList) {
                    // Child rows from the response get their clientId from the parent client
                    // before saving, which ties each row to its owner in its own table.
                    userClient.clientId = client.clientId
                    // The response's own row object is changed and then collected, so syncResponse
                    // also ends up carrying the clientId; for example, a client C1 with two user
                    // rows adds two UserClient entries, both set to C1.
                    userClients.add(userClient)
                }
                // Add clientPaymentCondition list from client
                for (condition in client.clientPaymentCondition) {
                    // A client with no conditions adds nothing here but still gets its Client row.
                    condition.clientId = client.clientId
                    clientPaymentsConditions.add(condition)
                }
                // Add clientPaymentForm list from client
                for (paymentForm in client.clientPaymentForm) {
                    paymentForm.clientId = client.clientId
                    clientsPaymentForms.add(paymentForm)
                }
            }

            // Client rows are written before any child table, so the children are rewritten after
            // the new parent rows exist.
            val clientDao = this2.syncUtils.db.getClientDao()
            // This is a full replace, not a merge: the table is emptied before inserting, so a
            // failure between delete and insert leaves it empty or partial.
            clientDao.deleteAll()
            // Every client goes to insert in one vararg call, so the whole table is written by a
            // single DAO call.
            clientDao
                .insert(*clientToSync.toTypedArray())
            // This is posted only after insert returns; if insert throws, no finished event for
            // Client is ever sent.
            this2.syncUtils.eventBus.post(
                SyncTableFinishedEvent(
                    this2.syncUtils.getModelFriendlyName(
                        Client::class.java.simpleName
                    )
                )
            )

            this2.syncUtils.eventBus.post(
                SyncTableStartedEvent(
                    this2.syncUtils.getModelFriendlyName(
                        UserClient::class.java.simpleName
                    )
                )
            )
            // Tables are rewritten in the order Client, UserClient, ClientPaymentCondition,
            // ClientPaymentForm. Each has its own started and finished events, so listeners see
            // progress per table.
            val userClientDao = this2.syncUtils.db.getUserClientDao()
            // If this delete or any later step throws, Client already holds the new rows while
            // this table and the ones after it are still being replaced.
            userClientDao.deleteAll()
            userClientDao
                .insert(*userClients.toTypedArray())
            this2.syncUtils.eventBus.post(
                SyncTableFinishedEvent(
                    this2.syncUtils.getModelFriendlyName(
                        UserClient::class.java.simpleName
                    )
                )
            )

            this2.syncUtils.eventBus.post(
                SyncTableStartedEvent(
                    this2.syncUtils.getModelFriendlyName(
                        ClientPaymentCondition::class.java.simpleName
                    )
                )
            )
            // Payment conditions are rewritten third, with the same delete-then-insert steps.
            val clientPaymentConditionDao = this2.syncUtils.db.getClientPaymentConditionDao()
            clientPaymentConditionDao.deleteAll()
            clientPaymentConditionDao
                .insert(*clientPaymentsConditions.toTypedArray())
            this2.syncUtils.eventBus.post(
                SyncTableFinishedEvent(
                    this2.syncUtils.getModelFriendlyName(
                        ClientPaymentCondition::class.java.simpleName
                    )
                )
            )

            this2.syncUtils.eventBus.post(
                SyncTableStartedEvent(
                    this2.syncUtils.getModelFriendlyName(
                        ClientPaymentForm::class.java.simpleName
                    )
                )
            )
            // Payment forms come last, so their finished event is the final event of a successful
            // call.
            val clientPaymentFormDao = this2.syncUtils.db.getClientPaymentFormDao()
            clientPaymentFormDao.deleteAll()
            clientPaymentFormDao
                .insert(*clientsPaymentForms.toTypedArray())

            this2.syncUtils.eventBus.post(
                SyncTableFinishedEvent(
                    this2.syncUtils.getModelFriendlyName(
                        ClientPaymentForm::class.java.simpleName
                    )
                )
            )
        } catch (ex: Exception) {
            // The trace is printed here because the rethrown SyncErrorException does not carry ex
            // as its cause.
            ex.printStackTrace()
            // Every failure, including a failed UserClient or payment table, is rethrown as a
            // Client sync error keyed to Client's primary keys.
            throw (
                    SyncErrorException(
                        this2.syncUtils.getModelFriendlyName(Client::class.java.simpleName),
                        this2.syncUtils.reflectBaseModelPrimaryKeys(Client::class),
                        ExceptionsErrorCodes.SYNC_ERROR_EXCEPTION.errorCode
                    )
                    )
        }
    }
}
