/*
 * Stores the offer categories from a full-sync response unchanged in one batch insert, between
 * started and finished sync events named "OfferCategory".
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.model.OfferCategory
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse

suspend fun PartialSyncUtils.syncOfferCategories(response: FullSyncResponse) {
    OfferCategory::class.java.simpleName.run {
        dispatcherEventStartedSync(this, response.offerCategories)
        db.offerCategoryDao.insert(*response.offerCategories.toTypedArray())
        dispatcherEventFinishedSync(this)
    }
}
