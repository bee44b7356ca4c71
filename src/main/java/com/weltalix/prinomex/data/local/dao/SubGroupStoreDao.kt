/*
 * Keeps store subgroups per subsidiary through Room, replaced wholesale on sync. It lists the
 * subgroups of a store group that have products.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.SubGroupStore

@Dao
interface SubGroupStoreDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(vararg subGroupStore: SubGroupStore)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(vararg subGroupStore: SubGroupStore): Int

    @Delete
    suspend fun delete(vararg subGroupStore: SubGroupStore)

    @Query("DELETE FROM SubGroupStore")
    suspend fun deleteAll(): Int

    /**
     * The row count from deleteAll is ignored here; the delete and the insert share one
     * transaction.
     */
    @Transaction
    suspend fun safeSyncInsert(vararg subGroupStore: SubGroupStore) {
        deleteAll()
        insert(*subGroupStore)
    }

    /**
     * The correlated EXISTS keeps a subgroup only if some ProductStore row with the same
     * subGroupStoreId and subsidiary has a productStoreId that is also a Product in the
     * subsidiary. DISTINCT collapses duplicates.
     */
    @Query("SELECT DISTINCT SUB.* FROM SubGroupStore SUB WHERE SUB.subsidiaryId = :subsidiaryId AND SUB.groupStoreId = :groupStoreId AND EXISTS( SELECT 1 FROM PRODUCT PRD INNER JOIN ProductStore SPRD ON SUB.subGroupStoreId = SPRD.subGroupStoreId AND SUB.subsidiaryId = SPRD.subsidiaryId WHERE PRD.productId = SPRD.productStoreId AND PRD.subsidiaryId = :subsidiaryId )")
    suspend fun getList(groupStoreId: String, subsidiaryId: String): List<SubGroupStore>

}
