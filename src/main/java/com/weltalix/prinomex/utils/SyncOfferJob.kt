/*
 * Swaps the stored offers for the given list during a sync. execute brackets the work with started
 * and finished events on the event bus, named by the friendly name of Offer. Between the two
 * events it clears the offer DAO and then inserts the list. Any exception, including one from
 * posting the started event, is printed and rethrown as a SyncErrorException.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.enums.ExceptionsErrorCodes
import com.weltalix.prinomex.events.SyncTableFinishedEvent
import com.weltalix.prinomex.events.SyncTableStartedEvent
import com.weltalix.prinomex.exception.SyncErrorException
import com.weltalix.prinomex.model.GlobalValue
import com.weltalix.prinomex.model.Offer
import kotlinx.coroutines.CoroutineScope

internal class SyncOfferJob(
    private val offerList: ArrayList<Offer>,
    private val jobList: ArrayList<Any>,
    private val block: SyncAsyncBlock,
    private val scope: CoroutineScope,
    private val globalValue: GlobalValue
) {
    suspend fun execute() {
        try {
            block.utils.eventBus.post(
                SyncTableStartedEvent(
                    block.utils.getModelFriendlyName(Offer::class.java.simpleName)
                )
            )
            block.utils.db
                .getOfferDao()
                .apply {
                    deleteAll()
                    insert(*offerList.toTypedArray())
                }
            block.utils.eventBus.post(
                SyncTableFinishedEvent(
                    block.utils.getModelFriendlyName(Offer::class.java.simpleName)
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // The thrown error carries the model's friendly name, its reflected primary keys and
            // the sync error code.
            throw SyncErrorException(
                block.utils.getModelFriendlyName(Offer::class.java.simpleName),
                block.utils.reflectBaseModelPrimaryKeys(Offer::class),
                ExceptionsErrorCodes.SYNC_ERROR_EXCEPTION.errorCode
            )
        }
    }
}
