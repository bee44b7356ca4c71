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
    @Query("SELECT * FROM EscalatedActivator WHERE productId = :productId AND subsidiaryId = :subsidiaryId")
    fun findById(productId: String, subsidiaryId: String): EscalatedActivator?

    @Query("SELECT EA.* FROM EscalatedActivator AS EA INNER JOIN OrderItem AS I ON I.orderItemId = EA.productId AND I.subsidiaryId = EA.subsidiaryId INNER JOIN `Order` AS O ON O.orderId = I.orderId AND O.subsidiaryId = I.subsidiaryId WHERE O.clientId = :clientId AND O.subsidiaryId = :subsidiaryId AND I.deleted = 0 AND EA.escalatedId = :escalatedId AND EA.subsidiaryId = :subsidiaryId")
    fun liveAllEscalatedActivatorProductsInOrder(
        escalatedId: String,
        subsidiaryId: String,
        clientId: String
    ): LiveData<List<EscalatedActivator>>

    /**
     * Same join as the LiveData query but runs once; deleted order items are excluded, and a
     * product with several matching order items yields repeated rows.
     */
    @Query("SELECT EA.* FROM EscalatedActivator AS EA INNER JOIN OrderItem AS I ON I.orderItemId = EA.productId AND I.subsidiaryId = EA.subsidiaryId INNER JOIN `Order` AS O ON O.orderId = I.orderId AND O.subsidiaryId = I.subsidiaryId WHERE O.clientId = :clientId AND O.subsidiaryId = :subsidiaryId AND I.deleted = 0 AND EA.escalatedId = :escalatedId AND EA.subsidiaryId = :subsidiaryId")
    fun getAllEscalatedActivatorProductsInOrder(
        escalatedId: String,
        subsidiaryId: String,
        clientId: String
    ): List<EscalatedActivator?>

    /**
     * Activators whose product is an escalated product of the same escalated id and subsidiary
     * with the same article.
     */
    @Query("SELECT EA.* FROM EscalatedActivator AS EA INNER JOIN EscalatedProduct AS EP ON EP.productId = EA.productId AND EP.escalatedId = EA.escalatedId AND EP.subsidiaryId = EA.subsidiaryId WHERE EA.escalatedId = :escalatedId AND EA.subsidiaryId = :subsidiaryId AND EP.articleId = EA.articleId")
    fun getAllEscalatedActivatorInId(
        escalatedId: String,
        subsidiaryId: String
    ): List<EscalatedActivator?>

    /**
     * Escalated products that are activators of the escalated id with the same article.
     */
    @Query("SELECT EP.* FROM EscalatedProduct AS EP INNER JOIN EscalatedActivator AS EA ON EA.productId = EP.productId AND EA.subsidiaryId = EP.subsidiaryId WHERE EA.escalatedId = :escalatedId AND EA.subsidiaryId = :subsidiaryId AND EP.articleId = EA.articleId")
    fun getAllEscalatedProductInId(
        escalatedId: String,
        subsidiaryId: String
    ): List<EscalatedProduct?>


    /**
     * The product of an activator within one subsidiary.
     */
    @Query("SELECT P.* FROM Product AS P INNER JOIN EscalatedActivator AS EA ON EA.productId = P.productId AND EA.subsidiaryId = P.subsidiaryId WHERE EA.subsidiaryId = :subsidiaryId AND P.productId = :productId")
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
