package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.weltalix.prinomex.domain.model.SuggestionOrderItem

@Dao
interface SuggestionOrderItemDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg suggestionOrderItem: SuggestionOrderItem)

    /**
     * A product can have several items within one suggestion order.
     */
    @Query("SELECT * FROM SuggestionOrderItem WHERE suggestionOrderId = :suggestionOrderId AND productId =:productId")
    fun getAllItemsSuggestionOrderInProduct(
        suggestionOrderId: String,
        productId: String
    ): List<SuggestionOrderItem>


    @Query("DELETE FROM SuggestionOrderItem")
    fun deleteAll()
}
