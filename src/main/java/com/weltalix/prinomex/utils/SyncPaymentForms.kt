package com.weltalix.prinomex.utils

import com.weltalix.prinomex.enums.PaymentFormType
import com.weltalix.prinomex.model.PaymentForm
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse

internal fun syncPaymentForms(utils: PartialSyncUtils, response: FullSyncResponse) {
    utils.dispatcherEventStartedSync(PaymentForm::class.java.simpleName, response.paymentForms)
    // Payment forms of type CREDIT_CARD are left out of storage, although the started event still
    // carries the unfiltered list.
    utils.db.paymentFormDao.insert(*response.paymentForms.filter {
        it.paymentFormId != PaymentFormType.CREDIT_CARD.paymentFormId
    }.toTypedArray())
    utils.dispatcherEventFinishedSync(PaymentForm::class.java.simpleName)
}
