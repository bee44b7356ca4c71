/*
 * Room data access for per-customer product lists, filtered by subsidiaryId and clientId, with
 * productId picking one entry. It can read a customer's whole list or one entry, add or replace an
 * entry, delete one entry, and update an entry in place.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.weltalix.prinomex.domain.model.MyProductList

@Dao
interface MyProductListDao {

    @Query("SELECT * FROM MyProductList WHERE subsidiaryId = :subsidiaryId AND clientId = :clientId")
    suspend fun getMyProductListByCustomer(subsidiaryId: String, clientId: String): List<MyProductList>

    /**
     * Returns null when the customer's list lacks the product.
     */
    @Query("SELECT * FROM MyProductList WHERE subsidiaryId = :subsidiaryId AND clientId = :clientId AND productId = :productId")
    suspend fun getMyProductListByProductId(subsidiaryId: String, clientId: String, productId: String): MyProductList?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addProductToList(myProductList: MyProductList)

    @Query("DELETE FROM MyProductList WHERE subsidiaryId = :subsidiaryId AND clientId = :clientId AND productId = :productId")
    suspend fun removeProductFromList(subsidiaryId: String, clientId: String, productId: String)

    /**
     * Only changes a row whose primary key matches; if none matches, nothing is written.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun setProductAmount(myProductList: MyProductList)

}
