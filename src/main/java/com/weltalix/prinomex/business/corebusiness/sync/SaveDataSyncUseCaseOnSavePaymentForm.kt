/*
 * Writes the payment forms of a sync response to the database, leaving out the credit-card payment
 * form, using the same write switch as the payment conditions.
 */
package com.weltalix.prinomex.business.corebusiness.sync

import com.weltalix.prinomex.data.remote.response.dto.SyncResponse
import com.weltalix.prinomex.domain.model.PaymentForm
import com.weltalix.prinomex.sealedClasses.PaymentFormType

internal suspend fun SaveDataSyncUseCase.onSavePaymentForm(
    syncResponse: SyncResponse,
    hasSafeInsert: Boolean
) {
    db.paymentFormDao.let { paymentFormDao ->
        val paymentForms: Array<PaymentForm> = syncResponse.paymentForms
            .filter { it.paymentFormId != PaymentFormType.CreditCard.paymentFormId }
            .toTypedArray()
        if (hasSafeInsert) {
            paymentFormDao.safeSyncInsert(paymentForms)
        } else {
            // Without a safe insert, deleteAll runs before the insert only when hasDelete is set;
            // otherwise rows are inserted beside the existing ones.
            if (hasDelete) {
                paymentFormDao.deleteAll()
            }
            paymentFormDao.insert(*paymentForms)
        }
    }
}
