/*
 * Room data access for the awaitingmessage table: bulk replace-insert, full wipe, lookups by
 * screen or target, and the queries that pick the next message to show for an interaction.
 * safeSyncInsert runs deleteAll then insert in one transaction, so afterwards only the given rows
 * remain, or on failure the old rows stay. Callers pick a message with getByInteractionEvent or
 * its customer-less variant, then record a display through updateShowCountById, which writes the
 * given count rather than incrementing it. Once showCount reaches maxShow, the message no longer
 * matches either query.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.weltalix.prinomex.domain.model.AwaitingMessage

@Dao
interface AwaitingMessageDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(awaitingMessage: Array<AwaitingMessage>)

    @Query("DELETE FROM awaitingmessage")
    suspend fun deleteAll()

    @Transaction
    suspend fun safeSyncInsert(awaitingMessage: Array<AwaitingMessage>) {
        // Clearing first drops rows absent from the new array, which a REPLACE insert alone would
        // keep.
        this.deleteAll()
        this.insert(awaitingMessage)
    }

    @Query("SELECT * FROM awaitingmessage")
    suspend fun getAll(): List<AwaitingMessage>

    @Query("SELECT * FROM awaitingmessage WHERE screen = :screen")
    suspend fun getByScreen(screen: String): List<AwaitingMessage>

    @Query("SELECT * FROM awaitingmessage WHERE targetId = :targetId")
    suspend fun getByTargetId(targetId: String): List<AwaitingMessage>

    /**
     * Only messages still to be shown (showCount below maxShow) and not expired count. Dates are
     * compared as text, so expiracyDate and currentDate must share a format that sorts as text.
     */
    @Query("SELECT * FROM awaitingmessage WHERE showCount < maxShow " +
            "AND screen=:screen AND targetType=:targetType AND targetId=:targetId AND customer=:customer" +
            " AND subsidiary=:subsidiary " +
            "AND :currentDate <= expiracyDate LIMIT 1")
    suspend fun getByInteractionEvent(
            screen: String,
             targetType: String,
             targetId: String,
             customer: String,
             subsidiary: String,
             currentDate: String
    ): AwaitingMessage?

    @Query("SELECT * FROM awaitingmessage WHERE showCount < maxShow " +
           "AND screen=:screen AND targetType=:targetType AND targetId=:targetId" +
           " AND :currentDate <= expiracyDate LIMIT 1")
    /**
     * Same filter as above without customer and subsidiary, so it can match a message for any
     * customer.
     */
    suspend fun getByCustomerLessInteractionEvent(
        screen: String,
        targetType: String,
        targetId: String,
        currentDate: String
    ): AwaitingMessage?

    @Query("UPDATE awaitingmessage SET showCount = :showCount WHERE id = :id")
    suspend fun updateShowCountById(id: Int, showCount: Int)

    @Query("SELECT * FROM awaitingmessage WHERE id = :id LIMIT 1")
    suspend fun getById(id: Int): AwaitingMessage?
}
