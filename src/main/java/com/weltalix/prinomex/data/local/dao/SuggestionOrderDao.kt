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
     * Matches all five key fields including data_valid as a string; the non-null return type
     * assumes a row exists.
     */
    @Query("SELECT * FROM SuggestionOrder WHERE clientId = :clientId AND filial =:filial AND vendId = :vendId AND ga = :ga AND dataValid = :date Limit 1")
    fun getSuggestionOrder(
        filial: String,
        clientId: String,
        vendId: String,
        ga: String,
        date: String
    ): SuggestionOrder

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
