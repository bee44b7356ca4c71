/*
 * Replaces the locally stored offer categories with those from a full sync response, posting
 * started and finished events around the work and rethrowing any failure as a SyncErrorException.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.enums.ExceptionsErrorCodes
import com.weltalix.prinomex.events.SyncTableFinishedEvent
import com.weltalix.prinomex.events.SyncTableStartedEvent
import com.weltalix.prinomex.exception.SyncErrorException
import com.weltalix.prinomex.model.OfferCategory
import com.weltalix.prinomex.model.webservice.response.FullSyncResponse

internal suspend fun SyncAsyncContext.syncOfferCategories(syncResponse: FullSyncResponse) {
    try {
        utils.eventBus.post(SyncTableStartedEvent(utils.getModelFriendlyName(OfferCategory::class.java.simpleName)))
        val offerCategoryDao = utils.db.offerCategoryDao
        // Clearing first means categories missing from the response do not survive, and an empty
        // response leaves the table empty.
        offerCategoryDao.deleteAll()
        val offerCategories = syncResponse.offerCategories.toTypedArray()
        offerCategoryDao.insert(*offerCategories)
        // Posted only when both delete and insert succeeded.
        utils.eventBus.post(SyncTableFinishedEvent(utils.getModelFriendlyName(OfferCategory::class.java.simpleName)))
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        // The thrown error names the model and its primary keys.
        throw SyncErrorException(
            utils.getModelFriendlyName(OfferCategory::class.java.simpleName),
            utils.reflectBaseModelPrimaryKeys(OfferCategory::class),
            ExceptionsErrorCodes.SYNC_ERROR_EXCEPTION.errorCode
        )
    }
}
