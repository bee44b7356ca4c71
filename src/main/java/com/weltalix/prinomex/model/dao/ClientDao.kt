/*
 * Room queries that pick clients from CLIENT by their orders in Order and OrderDetail and by their
 * charters, plus client CRUD and a reset of the selected flag. Open work is read as orderStatus 0
 * with at least one OrderDetail line whose invoiced is 0. Queries joining CHARTER return one row
 * per matching charter, so a client can appear more than once.
 */
package com.weltalix.prinomex.model.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.weltalix.prinomex.enums.OrderStatusType
import com.weltalix.prinomex.model.Client
import com.weltalix.prinomex.model.DelayedClientCharter
import com.weltalix.prinomex.utils.DateUtils

@Dao
interface ClientDao {
    /**
     * The correlated subquery counts, for each client, the joined order and detail rows that are
     * open and uninvoiced; any count above 0 keeps the client, and results sort by corporateName.
     * A single String bound into in (...) acts as an equality test.
     */
    @Query(
        """
                SELECT cl.* FROM CLIENT AS cl WHERE cl.subsidiaryId in (:subsidiaryId) AND
                (SELECT count(ORD.subsidiaryId) FROM `Order` AS ORD INNER JOIN OrderDetail AS OD ON OD.orderId = ORD.orderId WHERE ORD.clientId = cl.clientId AND OD.invoiced = 0 AND ORD.orderStatus = 0) > 0
                ORDER BY cl.corporateName
            """
    )
    suspend fun getClientsWithOrders(subsidiaryId: String): List<Client>

    /**
     * The table name is quoted because ORDER is an SQL keyword, and DISTINCT collapses a client
     * with several open uninvoiced detail lines to one id.
     */
    @Query(
        """ SELECT DISTINCT ORD.clientId FROM `ORDER` AS ORD INNER JOIN OrderDetail AS ORZ ON ORZ.orderId = ORD.orderId 
                WHERE ORD.orderStatus = 0 AND ORZ.invoiced = 0 and ORD.subsidiaryId in(:subsidiaryId)"""
    )
    suspend fun getClientIdsWithOpenOrder(subsidiaryId: String): List<String>

    @Query(
        """
            SELECT cl.* FROM CLIENT AS cl
                INNER JOIN CHARTER AS ch
                    ON ch.clientId = cl.clientId AND ch.subsidiaryId = cl.subsidiaryId
                WHERE cl.subsidiaryId in (:subsidiaryId)
            """
    )
    suspend fun getClientsWithCharters(subsidiaryId: String): List<Client>

    /**
     * orderSituationType filters the orders by orderSituationType and defaults to opened orders.
     */
    @Query(
        """
            SELECT DISTINCT clientId FROM `ORDER` AS ORD WHERE subsidiaryId in (:subsidiaryId) AND ORD.orderSituationType = :orderSituationType
                AND (SELECT COUNT(orderId) FROM ORDERDETAIL AS ORZ WHERE ORZ.orderId = ORD.orderId and ORZ.invoiced = 0) > 0
            """
    )
    suspend fun getClientIdListWithItemsAtCart(
        subsidiaryId: String,
        orderSituationType: Int = OrderStatusType.OPENED.type
    ): List<String>

    @Insert
    suspend fun insert(vararg clients: Client)

    @Update
    suspend fun update(vararg client: Client): Int

    @Delete
    suspend fun delete(vararg client: Client)

    @Query("delete from client")
    suspend fun deleteAll()

    @Query("select * from Client where clientId = :clientId")
    suspend fun getById(clientId: String): Client

    @Query("select * from Client")
    suspend fun getAll(): List<Client>

    /**
     * Clears selected on every client row, so a caller setting a new selection starts from none
     * selected.
     */
    @Query("update client set selected = 0")
    suspend fun unselectAll()

    /**
     * EXISTS yields 1 when the client has an open delivery order whose deliveryPrediction is
     * before SQLite's date('now'), a UTC date in YYYY-MM-DD form, or whose orderNumberRM is null,
     * and 0 otherwise. The comparison is textual, so deliveryPrediction has to be stored in that
     * same form to compare correctly.
     */
    @Query(
        """SELECT EXISTS(SELECT clientId FROM `Order` WHERE orderStatus = 0 AND isDelivery = 1 
                AND (deliveryPrediction < date('now') or orderNumberRM IS NULL ) AND clientId = :clientId)"""
    )
    suspend fun getClientOpenOrderDeliveryPrediction(clientId: String): Int

    /**
     * currentDate is compared as text, so it must use the same format as the stored dates for the
     * < and <= checks to order correctly.
     */
    @Query(
        """
        SELECT cl.*, CASE WHEN ch.dueDate < :currentDate THEN 1 ELSE 0 END AS pastDueCharter
                FROM CLIENT AS cl 
                INNER JOIN CHARTER AS ch ON ch.clientId = cl.clientId and cl.subsidiaryId = ch.subsidiaryId
                WHERE (ch.InvoiceDate <= :currentDate AND ch.status in('ABERTO','VENCIDO'))
    """
    )
    suspend fun getClientListWithDelayedCharters(
        currentDate: String = DateUtils.getDate()
    ): List<DelayedClientCharter>
}
