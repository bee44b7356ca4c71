/*
 * Writes the payment conditions of a sync response to the database, leaving out every condition
 * whose payment form id matches the credit-card form.
 */
package com.weltalix.prinomex.business.corebusiness.sync

import com.weltalix.prinomex.data.remote.response.dto.SyncResponse
import com.weltalix.prinomex.domain.model.PaymentCondition
import com.weltalix.prinomex.sealedClasses.PaymentFormType

internal suspend fun SaveDataSyncUseCase.onSavePaymentCondition(
    syncResponse: SyncResponse,
    hasSafeInsert: Boolean
) {
    db.paymentConditionDao.let { paymentConditionDao ->
        val paymentConditions: Array<PaymentCondition> = syncResponse.paymentConditions
            .filter { it.paymentFormId != PaymentFormType.CreditCard.paymentFormId }
            .toTypedArray()
        // With a safe insert, safeSyncInsert gets the filtered array; otherwise the table is
        // cleared first when hasDelete is set.
        if (hasSafeInsert) {
            paymentConditionDao.safeSyncInsert(paymentConditions)
        } else {
            if (hasDelete) {
                paymentConditionDao.deleteAll()
            }
            paymentConditionDao.insert(*paymentConditions)
        }
    }
}
