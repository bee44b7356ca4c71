/*
 * Replaces every stored customer offer with the offers in a full sync response, posting a started
 * event before the write and a finished event after it; any failure is logged and rethrown as a
 * SyncErrorException.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.enums.ExceptionsErrorCodes
import com.weltalix.prinomex.events.SyncTableFinishedEvent
import com.weltalix.prinomex.events.SyncTableStartedEvent
import com.weltalix.prinomex.exception.SyncErrorException
import com.weltalix.prinomex.model.CustomerOffer
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse

@Throws(SyncErrorException::class)
suspend fun SyncUtils.syncCustomerOffers(response: FullSyncResponse) {
    val modelName = this.getModelFriendlyName(CustomerOffer::class.java.simpleName)

    try {
        eventBus.post(SyncTableStartedEvent(modelName))

        // Deleting before inserting means offers absent from the response do not survive the sync.
        db.customerOfferDao.apply {
            deleteAll()
            // An empty offer list inserts nothing, leaving the table empty.
            insert(*response.customerOffers.toTypedArray())
        }

        eventBus.post(SyncTableFinishedEvent(modelName))
    } catch (e: Exception) {
        e.printStackTrace()
        throw SyncErrorException(
            modelName,
            reflectBaseModelPrimaryKeys(CustomerOffer::class),
            ExceptionsErrorCodes.SYNC_ERROR_EXCEPTION.errorCode
        )
    }
}
