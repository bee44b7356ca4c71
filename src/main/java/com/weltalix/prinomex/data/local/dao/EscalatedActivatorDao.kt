package com.weltalix.prinomex.data.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.weltalix.prinomex.domain.model.EscalatedActivator
import com.weltalix.prinomex.domain.model.EscalatedProduct
import com.weltalix.prinomex.domain.model.Product

@Dao
interface EscalatedActivatorDao {

    /**
     * REPLACE overwrites a row that has the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg escalatedActivator: EscalatedActivator)

    @Query("DELETE FROM EscalatedActivator")
    fun deleteAll()

    /**
     * Lookup is scoped by subsidiary, so the same activator product in another subsidiary is not
     * matched.
     */
    @Query("SELECT * FROM EscalatedActivator WHERE subsidiaryId = :subsidiaryId AND productId = :productId LIMIT 1")
    fun findById(productId: String, subsidiaryId: String): EscalatedActivator?

    @Query("SELECT DISTINCT EA.* FROM EscalatedActivator EA INNER JOIN OrderItem OI ON EA.productId = OI.orderItemId INNER JOIN `Order` O ON O.orderId = OI.orderId WHERE EA.subsidiaryId = :subsidiaryId AND OI.subsidiaryId = EA.subsidiaryId AND OI.subsidiaryId = O.subsidiaryId AND O.clientId = :clientId AND EA.escalatedId = :escalatedId AND OI.deleted = 0 AND OI.billedAmount >= EA.quantity AND O.deleted = 0 AND O.orderSituationType = 1 AND OI.sent = 0 AND O.sent = 0")
    fun liveAllEscalatedActivatorProductsInOrder(
        escalatedId: String,
        subsidiaryId: String,
        clientId: String
    ): LiveData<List<EscalatedActivator>>

    /**
     * Same join as the LiveData query but runs once; deleted order items are excluded, and a
     * product with several matching order items yields repeated rows.
     */
    @Query("SELECT DISTINCT EA.* FROM EscalatedActivator EA INNER JOIN OrderItem OI ON EA.productId = OI.orderItemId INNER JOIN `Order` O ON O.orderId = OI.orderId WHERE EA.subsidiaryId = :subsidiaryId AND OI.subsidiaryId = EA.subsidiaryId AND OI.subsidiaryId = O.subsidiaryId AND O.clientId = :clientId AND EA.escalatedId = :escalatedId AND OI.deleted = 0 AND OI.billedAmount >= EA.quantity AND O.deleted = 0 AND O.orderSituationType = 1 AND OI.sent = 0 AND O.sent = 0")
    fun getAllEscalatedActivatorProductsInOrder(
        escalatedId: String,
        subsidiaryId: String,
        clientId: String
    ): List<EscalatedActivator?>

    /**
     * Activators whose product is an escalated product of the same escalated id and subsidiary
     * with the same article.
     */
    @Query("SELECT * FROM EscalatedActivator WHERE subsidiaryId = :subsidiaryId AND escalatedId = :escalatedId")
    fun getAllEscalatedActivatorInId(
        escalatedId: String,
        subsidiaryId: String
    ): List<EscalatedActivator?>

    /**
     * Escalated products that are activators of the escalated id with the same article.
     */
    @Query("SELECT * FROM EscalatedProduct WHERE subsidiaryId = :subsidiaryId AND escalatedId = :escalatedId")
    fun getAllEscalatedProductInId(
        escalatedId: String,
        subsidiaryId: String
    ): List<EscalatedProduct?>


    /**
     * The product of an activator within one subsidiary.
     */
    @Query("SELECT * FROM Product WHERE subsidiaryId = :subsidiaryId AND productId = :productId")
    fun getProductOfEscalated(
        productId: String,
        subsidiaryId: String
    ): Product?

    @Query("SELECT * FROM EscalatedActivator WHERE subsidiaryId = :subsidiaryId AND productId IN (:productIds)")
    fun getAllEscalatedActivator(
        productIds: List<String>,
        subsidiaryId: String
    ): List<EscalatedActivator?>
}
