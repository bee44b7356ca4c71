/*
 * Stores the payment forms of a full sync response with the credit card form removed. The
 * partial-sync function reports through PartialSyncUtils and only inserts. The SyncAsyncContext
 * extension posts start and finish events on the bus, clears the table and then inserts. On any
 * exception it prints the trace and throws SyncErrorException with the model's friendly name and
 * primary keys.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.enums.ExceptionsErrorCodes
import com.weltalix.prinomex.enums.PaymentFormType
import com.weltalix.prinomex.events.SyncTableFinishedEvent
import com.weltalix.prinomex.events.SyncTableStartedEvent
import com.weltalix.prinomex.exception.SyncErrorException
import com.weltalix.prinomex.model.PaymentForm
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse

internal fun syncPaymentForms(utils: PartialSyncUtils, response: FullSyncResponse) {
    // Reports the full list, credit card entries included, even though those are filtered out
    // below.
    utils.dispatcherEventStartedSync(PaymentForm::class.java.simpleName, response.paymentForms)
    utils.db.paymentFormDao.insert(*response.paymentForms.filter {
        it.paymentFormId != PaymentFormType.CREDIT_CARD.paymentFormId
    }.toTypedArray())
    utils.dispatcherEventFinishedSync(PaymentForm::class.java.simpleName)
}

internal fun SyncAsyncContext.syncPaymentForms(syncResponse: FullSyncResponse) {
    try {
        utils.eventBus.post(SyncTableStartedEvent(utils.getModelFriendlyName(PaymentForm::class.java.simpleName)))
        val paymentFormDao = utils.db.paymentFormDao
        paymentFormDao.deleteAll()
        // Credit card payment forms are left out
        val paymentForms = syncResponse.paymentForms.filterNot {
            // This filterNot with == keeps the same rows as the filter with != in the partial
            // function.
            it.paymentFormId == PaymentFormType.CREDIT_CARD.paymentFormId
        }.toTypedArray()
        paymentFormDao.insert(*paymentForms)
        utils.eventBus.post(SyncTableFinishedEvent(utils.getModelFriendlyName(PaymentForm::class.java.simpleName)))
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        throw SyncErrorException(
            utils.getModelFriendlyName(PaymentForm::class.java.simpleName),
            utils.reflectBaseModelPrimaryKeys(PaymentForm::class),
            ExceptionsErrorCodes.SYNC_ERROR_EXCEPTION.errorCode
        )
    }
}
