package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.weltalix.prinomex.domain.model.SuggestionOrder

@Dao
interface SuggestionOrderDao {

    /**
     * REPLACE keeps re-synced suggestions from failing on duplicate keys.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg suggestionOrder: SuggestionOrder)

    @Query("DELETE FROM SuggestionOrder")
    fun deleteAll()

    /**
     * Matches all five key fields including data_valid as a string; null when no order matches or
     * the matching order has no items.
     */
    @Query("SELECT SO.* FROM SuggestionOrder SO INNER JOIN SuggestionOrderItem SOI ON SO.suggestionOrderId = SOI.suggestionOrderId WHERE SO.filial = :filial AND SO.clientId = :clientId AND SO.vendId = :vendId AND SO.ga = :ga AND SO.dataValid = :date")
    fun getSuggestionOrder(
        filial: String,
        clientId: String,
        vendId: String,
        ga: String,
        date: String
    ): SuggestionOrder?

    /**
     * Delete and insert run in one transaction, so readers never see an empty table between them
     * and a failed insert rolls back the delete.
     */
    @Transaction
    suspend fun safeSyncInsert(suggestionOrder: Array<SuggestionOrder>) {
        deleteAll()
        insert(*suggestionOrder)
    }
}
