package com.weltalix.prinomex.utils

import com.weltalix.prinomex.enums.PaymentFormType
import com.weltalix.prinomex.model.PaymentCondition
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse

internal fun syncPaymentConditions(utils: PartialSyncUtils, response: FullSyncResponse) {
    utils.dispatcherEventStartedSync(PaymentCondition::class.java.simpleName, response.paymentConditions)
    // Payment conditions whose form is CREDIT_CARD are dropped before insert, so the started event
    // can count more items than are stored.
    utils.db.paymentConditionDao.insert(*response.paymentConditions.filter {
        it.paymentFormId != PaymentFormType.CREDIT_CARD.paymentFormId
    }.toTypedArray())
    utils.dispatcherEventFinishedSync(PaymentCondition::class.java.simpleName)
}
