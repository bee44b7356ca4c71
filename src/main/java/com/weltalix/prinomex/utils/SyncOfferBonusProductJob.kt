/*
 * Replaces the stored offer bonus products with the given list as one step of a sync. execute
 * posts a started event, empties the table through the bonus product DAO, inserts every list item
 * and posts a finished event. A failure at any point is printed and rethrown as a
 * SyncErrorException.
 */
package com.weltalix.prinomex.utils

import com.weltalix.prinomex.enums.ExceptionsErrorCodes
import com.weltalix.prinomex.events.SyncTableFinishedEvent
import com.weltalix.prinomex.events.SyncTableStartedEvent
import com.weltalix.prinomex.exception.SyncErrorException
import com.weltalix.prinomex.model.GlobalValue
import com.weltalix.prinomex.model.OfferBonusProduct
import kotlinx.coroutines.CoroutineScope

internal class SyncOfferBonusProductJob(
    private val bonusList: ArrayList<OfferBonusProduct>,
    private val jobList: ArrayList<Any>,
    private val block: SyncAsyncBlock,
    private val scope: CoroutineScope,
    private val globalValue: GlobalValue
) {
    suspend fun execute() {
        try {
            block.utils.eventBus.post(
                SyncTableStartedEvent(
                    block.utils.getModelFriendlyName(OfferBonusProduct::class.java.simpleName)
                )
            )
            block.utils.db
                .getBonusProductDao()
                .apply {
                    deleteAll()
                    // The spread operator copies the list into an array to fit the DAO's vararg
                    // insert.
                    insert(*bonusList.toTypedArray())
                }
            // Reached only when deletion and insertion both returned without throwing.
            block.utils.eventBus.post(
                SyncTableFinishedEvent(
                    block.utils.getModelFriendlyName(OfferBonusProduct::class.java.simpleName)
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            throw SyncErrorException(
                block.utils.getModelFriendlyName(OfferBonusProduct::class.java.simpleName),
                block.utils.reflectBaseModelPrimaryKeys(OfferBonusProduct::class),
                ExceptionsErrorCodes.SYNC_ERROR_EXCEPTION.errorCode
            )
        }
    }
}
