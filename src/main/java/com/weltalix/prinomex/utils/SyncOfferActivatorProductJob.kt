/*
 * Replaces the stored offer activator products with a supplied list during a sync. execute
 * announces the table on the event bus, clears the table through the activator product DAO,
 * inserts the list, then announces completion. Any exception along the way is printed and rethrown
 * as a SyncErrorException.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.enums.ExceptionsErrorCodes
import com.weltalix.prinomex.events.SyncTableFinishedEvent
import com.weltalix.prinomex.events.SyncTableStartedEvent
import com.weltalix.prinomex.exception.SyncErrorException
import com.weltalix.prinomex.model.GlobalValue
import com.weltalix.prinomex.model.OfferActivatorProduct
import kotlinx.coroutines.CoroutineScope

internal class SyncOfferActivatorProductJob(
    private val activatorsList: ArrayList<OfferActivatorProduct>,
    private val jobList: ArrayList<Any>,
    private val block: SyncAsyncBlock,
    private val scope: CoroutineScope,
    private val globalValue: GlobalValue
) {
    suspend fun execute() {
        try {
            block.utils.eventBus.post(
                SyncTableStartedEvent(
                    block.utils.getModelFriendlyName(OfferActivatorProduct::class.java.simpleName)
                )
            )
            // deleteAll runs before insert, so rows from an earlier sync are not kept beside the
            // new list; with an empty list, deleteAll still runs.
            block.utils.db
                .getActivatorProductDao()
                .apply {
                    deleteAll()
                    insert(*activatorsList.toTypedArray())
                }
            block.utils.eventBus.post(
                SyncTableFinishedEvent(
                    block.utils.getModelFriendlyName(OfferActivatorProduct::class.java.simpleName)
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            // The original exception is not passed on, so its detail survives only in the printed
            // stack trace.
            throw SyncErrorException(
                block.utils.getModelFriendlyName(OfferActivatorProduct::class.java.simpleName),
                block.utils.reflectBaseModelPrimaryKeys(OfferActivatorProduct::class),
                ExceptionsErrorCodes.SYNC_ERROR_EXCEPTION.errorCode
            )
        }
    }
}
