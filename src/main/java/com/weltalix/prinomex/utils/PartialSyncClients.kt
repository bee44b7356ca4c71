/*
 * Turns each client in a full-sync response into a stored Client and saves its user links, payment
 * conditions and payment forms. A single pass over the clients gathers all four lists. Each list
 * is then inserted table by table, clients first. Every batch sits between started and finished
 * sync events keyed by the entity's simple class name.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.model.Client
import com.weltalix.prinomex.model.ClientPaymentCondition
import com.weltalix.prinomex.model.ClientPaymentForm
import com.weltalix.prinomex.model.UserClient
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse
import com.weltalix.prinomex.utils.response_converter.ConverterClient

suspend fun PartialSyncUtils.syncClients(response: FullSyncResponse) {
    // Inside run, this is the string "Client", which names the sync events; each nested run
    // shadows it with its own class name.
    Client::class.java.simpleName.run {
        val listOfClient            = ArrayList<Client>()
        val listOfUserClient        = ArrayList<UserClient>()
        val listOfClientCondition   = ArrayList<ClientPaymentCondition>()
        val listOfClientForm        = ArrayList<ClientPaymentForm>()
        dispatcherEventStartedSync(this, response.clientList)
        response.clientList.forEach {
            listOfClient.add(ConverterClient.fromResponseClientValue(it))
            // Child entries are stamped in place with their parent's clientId, so the rows
            // inserted later keep the link to their client.
            it.userClientList.forEach { userClient -> userClient.clientId       = it.clientId }
            it.clientPaymentCondition.forEach { condition -> condition.clientId = it.clientId }
            it.clientPaymentForm.forEach { form -> form.clientId                = it.clientId }
            listOfUserClient.addAll(it.userClientList)
            listOfClientCondition.addAll(it.clientPaymentCondition)
            listOfClientForm.addAll(it.clientPaymentForm)
        }
        // The spread passes the whole list as one vararg call; an empty response still calls
        // insert, with no arguments.
        db.clientDao.insert(*listOfClient.toTypedArray())
        dispatcherEventFinishedSync(this)

        UserClient::class.java.simpleName.run {
            dispatcherEventStartedSync(this, listOfUserClient)
            db.userClientDao.insert(*listOfUserClient.toTypedArray())
            dispatcherEventFinishedSync(this)
        }
        ClientPaymentCondition::class.java.simpleName.run {
            dispatcherEventStartedSync(this, listOfClientCondition)
            db.clientPaymentConditionDao.insert(*listOfClientCondition.toTypedArray())
            dispatcherEventFinishedSync(this)
        }
        ClientPaymentForm::class.java.simpleName.run {
            dispatcherEventStartedSync(this, listOfClientForm)
            db.clientPaymentFormDao.insert(*listOfClientForm.toTypedArray())
            dispatcherEventFinishedSync(this)
        }
    }
}
