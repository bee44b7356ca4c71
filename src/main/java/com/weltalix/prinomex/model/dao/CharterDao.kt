/*
 * Room access to the CHARTER table, reading charters either through their CHARTER_CLIENT links for
 * a subsidiary or by client, plus bulk insert, update and delete.
 */
package com.weltalix.prinomex.model.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.weltalix.prinomex.model.Charter

@Dao
interface CharterDao {
    /**
     * A charter comes back once for each CHARTER_CLIENT row that links it to subsidiaryId, so
     * several such links repeat it in the list.
     */
    @Query(
        """
        SELECT c.* FROM CHARTER c
                INNER JOIN CHARTER_CLIENT cc ON
                cc.charterId = c.charterId and :subsidiaryId = cc.subsidiaryId
        """
    )
    suspend fun getAll(subsidiaryId: String): List<Charter>

    @Query(
        """
            SELECT * FROM CHARTER AS C
            INNER JOIN CHARTER_CLIENT AS CC on CC.charterId = C.charterId
            WHERE clientId = :clientId
            """
    )
    suspend fun getByClientId(clientId: String): List<Charter>

    @Insert
    suspend fun insert(vararg charters: Charter)

    @Update
    suspend fun update(vararg charters: Charter): Int

    @Delete
    suspend fun delete(vararg charters: Charter)

    @Query("delete from charter")
    suspend fun deleteAll()
}
