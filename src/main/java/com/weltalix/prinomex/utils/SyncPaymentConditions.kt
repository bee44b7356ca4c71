/*
 * Stores the payment conditions of a full sync response, leaving out every condition whose payment
 * form is the credit card form. The partial-sync function reports progress through
 * PartialSyncUtils and only inserts. The SyncUtils extension posts bus events, clears the table
 * first and rethrows failures as SyncErrorException.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.enums.ExceptionsErrorCodes
import com.weltalix.prinomex.enums.PaymentFormType
import com.weltalix.prinomex.events.SyncTableFinishedEvent
import com.weltalix.prinomex.events.SyncTableStartedEvent
import com.weltalix.prinomex.exception.SyncErrorException
import com.weltalix.prinomex.model.PaymentCondition
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse

internal fun syncPaymentConditions(utils: PartialSyncUtils, response: FullSyncResponse) {
    // The started report gets the unfiltered list, so it counts credit card conditions that are
    // never inserted.
    utils.dispatcherEventStartedSync(PaymentCondition::class.java.simpleName, response.paymentConditions)
    utils.db.paymentConditionDao.insert(*response.paymentConditions.filter {
        // Example: a response with one credit card condition and two others inserts only the two
        // others.
        it.paymentFormId != PaymentFormType.CREDIT_CARD.paymentFormId
    }.toTypedArray())
    utils.dispatcherEventFinishedSync(PaymentCondition::class.java.simpleName)
}

internal fun SyncUtils.syncPaymentConditions(response: FullSyncResponse) {
    try {
        eventBus.post(SyncTableStartedEvent(getModelFriendlyName(PaymentCondition::class.java.simpleName)))
        db.paymentConditionDao.run {
            deleteAll()
            insert(
                *response.paymentConditions
                    .filter { it.paymentFormId != PaymentFormType.CREDIT_CARD.paymentFormId }
                    .toTypedArray()
            )
        }
        eventBus.post(SyncTableFinishedEvent(getModelFriendlyName(PaymentCondition::class.java.simpleName)))
    } catch (e: Exception) {
        e.printStackTrace()
        throw SyncErrorException(
            getModelFriendlyName(PaymentCondition::class.java.simpleName),
            reflectBaseModelPrimaryKeys(PaymentCondition::class),
            ExceptionsErrorCodes.SYNC_ERROR_EXCEPTION.errorCode
        )
    }
}
