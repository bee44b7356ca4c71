/*
 * Stores the customer offers from a full-sync response unchanged in one batch insert, announced by
 * started and finished sync events named "CustomerOffer".
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.model.CustomerOffer
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse

suspend fun PartialSyncUtils.syncCustomerOffers(response: FullSyncResponse) {
    CustomerOffer::class.java.simpleName.run {
        dispatcherEventStartedSync(this, response.customerOffers)
        db.customerOfferDao.insert(*response.customerOffers.toTypedArray())
        dispatcherEventFinishedSync(this)
    }
}
