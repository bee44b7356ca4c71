package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.Opportunity

@Dao
interface OpportunityDao {

    @Query("SELECT * FROM opportunity")
    suspend fun getOpportunity(): List<Opportunity>

    /**
     * endDate is compared with date as text. Only opportunities ending on or after date and with
     * an item for the client are returned, so both dates must use a format that sorts as text.
     */
    @Query("SELECT * FROM opportunity WHERE vendorId = :vendorId AND subsidiaryId = :subsidiaryId " +
            "AND endDate >= :date AND opportunityId IN (SELECT opportunityItemId FROM opportunityItem WHERE clientId = :client)")
    suspend fun getOpportunityByVendorId(vendorId: String, subsidiaryId: String, date: String, client: String): List<Opportunity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(opportunity: Array<Opportunity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(opportunityList: List<Opportunity>)

    @Query("DELETE FROM opportunity")
    suspend fun deleteAll(): Int

    /**
     * Delete and insert share one transaction. A failed insert leaves the previous opportunities
     * in place.
     */
    @Transaction
    suspend fun safeSyncInsert(opportunity: Array<Opportunity>) {
        this.deleteAll()
        this.insert(opportunity)
    }

    @Delete
    suspend fun delete(opportunity: Array<Opportunity>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(opportunity: Array<Opportunity>): Int
}
