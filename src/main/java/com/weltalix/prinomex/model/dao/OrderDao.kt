/*
 * Reads and writes the orders table through Room, which generates the implementation at build
 * time; every function suspends, so callers run it from a coroutine. Entity writes go through
 * insert, update and delete, while bulk deletes and flag changes use plain SQL. Most reads filter
 * by subsidiaryId and active = 1. The revenue sums also take an inclusive date range on billDate
 * or orderDate and a situation value to leave out. A few queries join clients, order_items or
 * client_priority_period through WHERE conditions rather than ON clauses.
 */
package com.weltalix.prinomex.model.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.weltalix.prinomex.model.FortnightDay
import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.model.OrderBilledClient

@Dao
interface  OrderDao{
    /**
     * Matches each order by its primary key and returns how many rows changed; orders not yet
     * stored are skipped and add nothing to the count.
     */
    @Update
    suspend fun update(orders: Array<out Order> ): Int

    /**
     * REPLACE removes any stored order with the same primary key before inserting, so a resent
     * order overwrites the local row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(orders: Array<out Order> )

    /**
     * Inactive orders stay in the table and are hidden here; getBySubsidiary and count still
     * include them.
     */
    @Query("select * from orders where active=1")
    suspend fun getAll(): List<Order>

    @Query("select * from orders where subsidiaryId = :subsidiaryId")
    suspend fun getBySubsidiary(subsidiaryId: String): List<Order>

    @Query("select count(id) from orders")
    suspend fun count(): Int

    @Query("delete from orders")
    suspend fun deleteAll()

    /**
     * Removes inactive orders that were sent or closed; active orders survive whatever their flags
     * say. Example: sent = 1, active = 0 is deleted, while sent = 1, active = 1 is kept.
     */
    @Query("delete from orders where (sent=1 OR closed=1) and active=0")
    suspend fun deleteSentAndClose()

    /**
     * Removes active orders that are neither sent nor closed; inactive orders and any sent or
     * closed order are kept.
     */
    @Query("delete from orders where sent=0 and closed=0 and active=1")
    suspend fun deleteAllNotOpen()

    /**
     * Adds billedAmount over active orders of the subsidiary whose billDate lies in the range and
     * whose situation differs from the given value. The bounds are passed as strings, and BETWEEN
     * includes both ends. IFNULL turns the NULL sum of an empty match into 0.
     */
    @Query("SELECT IFNULL(SUM(ord.billedAmount), 0) clientCountsRows " +
            "FROM orders ord " +
            "WHERE (billDate BETWEEN :startDate AND :endDate) " +
            " AND (ord.subsidiaryId = :subsidiaryId )" +
            " AND (ord.situation <> :orderSituationOpen )" +
            " AND (ord.active = 1 )")
    suspend fun getBillingAmountInDateRangeUsingBillingDate(
        startDate: String,
        endDate: String,
        subsidiaryId: String,
        orderSituationOpen: Int
    ): Int

    /**
     * Same filter keyed on orderDate, so an order placed inside the range but billed after it
     * counts here and not in the billDate variant.
     */
    @Query("SELECT IFNULL(SUM(ord.billedAmount), 0) clientCountsRows " +
            "FROM orders ord " +
            "WHERE (orderDate BETWEEN :startDate AND :endDate) " +
            " AND (ord.subsidiaryId = :subsidiaryId )" +
            " AND (ord.situation <> :orderSituationOpen )" +
            " AND (ord.active = 1 )")
    suspend fun getBillingAmountInDateRangeUsingOrderDate(
        startDate: String,
        endDate: String,
        subsidiaryId: String,
        orderSituationOpen: Int
    ): Int

    /**
     * Sums totalOrder instead of billedAmount and reads it as Double, keeping fractions; IFNULL
     * gives 0.0 when nothing matches.
     */
    @Query("SELECT IFNULL(SUM(ord.totalOrder), 0) totalOrd FROM orders ord WHERE (billDate BETWEEN :startDate AND :endDate)  AND ord.subsidiaryId = :subsidiaryId  AND ord.situation <> :orderSituationOpen  AND 1 = ord.active ")
    suspend fun getOrderTotalInDateRangeUsingBillingDate(startDate:String, endDate:String, subsidiaryId:String, orderSituationOpen:Int):Double

    @Query("SELECT IFNULL(SUM(ord.totalOrder), 0) totalOrd FROM orders ord WHERE (orderDate BETWEEN :startDate AND :endDate)  AND ord.subsidiaryId = :subsidiaryId  AND ord.situation <> :orderSituationOpen  AND 1 = ord.active")
    suspend fun getOrderTotalInDateRangeUsingOrderDate(startDate: String, endDate: String, subsidiaryId: String, orderSituationOpen: Int): Double

    /**
     * Groups by clientId, so there is one row per client. The literal 1 fills fortnight, and
     * companyId comes from an arbitrary row of each group, as SQLite allows for bare columns. Room
     * fills FortnightDay by matching the column aliases to its fields. Example: two matching
     * orders of one client with billedAmount 100 and 50 give one row for that client with
     * clientCountsRows 150.
     */
    @Query(
        """SELECT 1 as fortnight, orders.clientId, orders.companyId as companyClientId, IFNULL(SUM(orders.billedAmount), 0) clientCountsRows FROM orders 
    WHERE orders.orderDate BETWEEN :startDate AND :endDate
    AND orders.subsidiaryId = :subsidiaryId 
    AND orders.situation <> :orderSituationOpen 
    AND orders.active = 1 
    GROUP BY clientId
    ORDER BY orders.clientId ASC"""
    )
    suspend fun getFortnightDaysInDateRange(
        startDate:String, endDate:String, subsidiaryId:String, orderSituationOpen:Int
    ):List<FortnightDay>

    /**
     * Runs the same SQL as getOrderTotalInDateRangeUsingBillingDate but reads the sum into an Int.
     */
    @Query("SELECT IFNULL(SUM(ord.totalOrder), 0) totalOrd FROM orders ord WHERE (billDate BETWEEN :startDate AND :endDate)  AND ord.subsidiaryId = :subsidiaryId  AND ord.situation <> :orderSituationOpen  AND 1 = ord.active ")
    suspend fun getOrderAmountInDateRangeUsingBillingDate(
        startDate: String,
        endDate: String,
        subsidiaryId: String,
        orderSituationOpen: Int
    ): Int

    @Query("SELECT IFNULL(SUM(ord.totalOrder), 0) totalOrd FROM orders ord WHERE (orderDate BETWEEN :startDate AND :endDate)  AND ord.subsidiaryId = :subsidiaryId  AND ord.situation <> :orderSituationOpen  AND 1 = ord.active ")
    suspend fun getOrderAmountInDateRangeUsingOrderDate(startDate:String, endDate:String, subsidiaryId:String, orderSituationOpen:Int): Int

    @Query("SELECT IFNULL(SUM(ord.totalOrder), 0) totalOrd FROM orders ord WHERE (billDate BETWEEN :startDate AND :endDate)  AND ord.subsidiaryId = :subsidiaryId  AND ord.situation <> :orderSituationOpen  AND 1 = ord.active ")
    suspend fun getOrderAmountInDanteRangeUsingBillingDate(startDate:String, endDate:String, subsidiaryId:String, orderSituationOpen:Int):Int

    @Query("SELECT IFNULL(SUM(ord.totalOrder), 0) totalOrd FROM orders ord WHERE (orderDate BETWEEN :startDate AND :endDate)  AND ord.subsidiaryId = :subsidiaryId  AND ord.situation <> :orderSituationOpen  AND 1 = ord.active ")
    suspend fun getOrderAmountInDanteRangeUsingOrderDate(startDate:String, endDate:String, subsidiaryId:String, orderSituationOpen:Int):Int

    /**
     * Returns situationDescription for every active order of the subsidiary with a negative
     * situation. Repeated descriptions are not merged, and a NULL description becomes a null
     * entry.
     */
    @Query("SELECT ord.situationDescription FROM orders ord WHERE ord.active = 1  AND ord.situation < 0  AND ord.subsidiaryId = :subsidiaryId ")
    suspend fun getStatusFilter(subsidiaryId:String): List<String?>

    @Query("SELECT IFNULL(SUM(ord.totalOrder), 0) totalOrderValue FROM orders ord WHERE (billDate BETWEEN :startDate AND :endDate)  AND ord.subsidiaryId = :subsidiaryId  AND ord.situation <> :orderSituationOpen  AND 1 = ord.active ")
    suspend fun getOrderTotalValueInDateRangeUsingBillingDate(startDate:String, endDate:String, subsidiaryId:String, orderSituationOpen:Int):Double

    @Query("SELECT IFNULL(SUM(ord.totalOrder), 0) totalOrderValue FROM orders ord WHERE (orderDate BETWEEN :startDate AND :endDate)  AND ord.subsidiaryId = :subsidiaryId  AND ord.situation <> :orderSituationOpen  AND 1 = ord.active ")
    suspend fun getOrderTotalValueInDateRangeUsingOrderDate(startDate:String, endDate:String, subsidiaryId:String, orderSituationOpen:Int):Double

    /**
     * The INNER JOIN has no ON clause; the WHERE conditions on subsidiaryId and clientId do the
     * matching. Only active orders that are sent but not billed are returned, each with the
     * client's corporateName aliased for OrderBilledClient. An order whose client has several
     * matching rows appears once per row.
     */
    @Query("SELECT ord.*, cli.corporateName as clientCorporateName FROM orders ord INNER JOIN clients cli WHERE ord.active = 1 AND ord.subsidiaryId = cli.subsidiaryId AND cli.clientId = ord.clientId AND ord.subsidiaryId = :subsidiaryId AND ord.billed = 0 AND ord.sent = 1 ORDER BY ord.clientId")
    suspend fun getOrderBillingClientList(subsidiaryId:String):  List<OrderBilledClient>

    /**
     * Returns one order id per client that has an active billed order with billDate in the
     * inclusive range. The id and the billDate used for sorting come from an arbitrary row of each
     * client group.
     */
    @Query("SELECT id FROM orders ord INNER JOIN clients cli WHERE ord.subsidiaryId = cli.subsidiaryId AND cli.clientId = ord.clientId AND ord.subsidiaryId = :subsidiaryId AND ord.billDate BETWEEN :currentFortnightOfTheMonthStartDate AND :currentFortnightOfTheMonthEndDate AND ord.active = 1 AND ord.billed = 1 GROUP BY ord.clientId ORDER BY ord.billDate")
    suspend fun getClientIdThatHasBilledOrderInLast30Days(subsidiaryId:String, currentFortnightOfTheMonthStartDate: String, currentFortnightOfTheMonthEndDate: String):List<String>

    /**
     * date('now') is the current UTC date, so the range covers yesterday and today as YYYY-MM-DD
     * text. SQLite has no BIT type, so the CAST leaves 1 or 0, which Room reads as true or false.
     */
    @Query("SELECT CASE WHEN EXISTS(SELECT id FROM orders ord WHERE ord.subsidiaryId = :subsidiaryId AND ord.billDate between date('now', '-1 day') and date('now') AND ord.clientId = :clientId AND ord.active = 1 AND ord.billed = 1) THEN CAST(1 AS BIT) ELSE CAST(0 AS BIT) END bit")
    suspend fun hasClientIdThatHasBilledOrderToday(subsidiaryId:String, clientId: String):Boolean

    @Query("SELECT ord.* FROM orders ord WHERE ord.id = :orderId  AND ord.active = 1  AND ord.subsidiaryId = :subsidiaryId  AND ord.clientId = :clientId")
    suspend fun getOrder(orderId:String, subsidiaryId:String, clientId: String): Order

    /**
     * Matches on activeOrderId, not id, so every active row of the client sharing that value is
     * set; returns the number of rows changed.
     */
    @Query("UPDATE orders SET selected = :selected WHERE (activeOrderId = :orderId) AND (active = 1) AND (subsidiaryId = :subsidiaryId) AND (clientId = :clientId) ")
    suspend fun setSelectedCurrentOrder(selected: Boolean, orderId: String, subsidiaryId: String, clientId: String): Int

    /**
     * Joins five one-row selects by UNION: the count of active orders (tag 1), the count of active
     * subsidized items (tag 2), and the sums of totalOrder, totalDiscount and shippingValue (tags
     * 3 to 5). The ORDER BY puts tag 2 first, and Room reads only the first row into the Int, so
     * the result is the number of active subsidized items. Example: three such items give 3.
     * clientId is not used in the SQL.
     */
    @Query("select amount from (select IFNULL(count(ord.id), 0) amount, 1 orderby from orders ord where ord.activeOrderId=:orderId and ord.subsidiaryId = :subsidiaryId and ord.active=1 union SELECT IFNULL(count(oi.activeOrderId), 0) amount, 2 orderby FROM order_items oi where oi.activeOrderId = :orderId AND oi.subsidized = 1 and oi.active = 1 and oi.subsidiaryId = :subsidiaryId union select sum(ord.totalOrder) value, 3 from orders ord where ord.activeOrderId=:orderId and ord.subsidiaryId = :subsidiaryId union select  sum(ord.totalDiscount) value, 4 from orders ord where ord.activeOrderId=:orderId and ord.subsidiaryId = :subsidiaryId union select sum(ord.shippingValue) value, 5 from orders ord where ord.activeOrderId=:orderId and ord.subsidiaryId = :subsidiaryId) ret order by CASE ret.orderby WHEN 2 THEN 1 ELSE 2 END , ret.orderby")
    suspend fun getAmountInCurrentOrder(orderId:String, clientId: String, subsidiaryId: String): Int

    /**
     * Averages only inactive, not closed orders; AVG-style division yields null when none match.
     */
    @Query("select sum(ord.totalOrder)/count(ord.totalOrder) from orders ord where ord.active=0 and ord.closed=0 and ord.clientId = :clientId and ord.subsidiaryId = :subsidiaryId")
    suspend fun getAverageOrder(clientId: String, subsidiaryId: String): Double?

    @Query("select sum(oi.rawSellingPrice) from order_items oi where oi.activeOrderId = :orderId and oi.active = 1 and oi.subsidiaryId = :subsidiaryId")
    suspend fun getLastTotalOrder(orderId: String, clientId: String, subsidiaryId: String): Double?

    @Query("select sum(totalOrder) from orders where id = :orderId")
    suspend fun getTotalOrder(orderId: String): Double

    /**
     * Returns the client's first selected order in the subsidiary, or null when it has none.
     */
    @Query("SELECT ord.* FROM orders ord WHERE ord.subsidiaryId = :subsidiaryId AND ord.clientId = :clientId AND ord.selected = 1 LIMIT 1")
    suspend fun getHasOrderByClientId(clientId:String, subsidiaryId:String): Order?

    @Query("update orders set paymentConditionId=:paymentFormId, paymentFormDescription=:paymentFormDescription where id=:orderId")
    suspend fun updatePaymentConditionId(orderId:String,paymentFormId: String, paymentFormDescription: String ): Int

    /**
     * Writes paymentFormId and paymentFormDescription on the order with this id; returns rows
     * changed, 0 when no order has that id.
     */
    @Query("update orders set paymentFormId=:paymentFormId, paymentFormDescription=:paymentFormDescription where id=:orderId")
    suspend fun updatePaymentFormId(orderId:String,paymentFormId: String, paymentFormDescription: String ): Int

    /**
     * The inner select lists clients of the subsidiary with an active client_priority_period row
     * whose paymentDate is after the range start. Clients with any order of negative situation
     * dated inside the range are dropped. The ids of all orders of the remaining clients in the
     * subsidiary are returned, active or not.
     */
    @Query("select ordem.id from (SELECT t.clientId FROM client_priority_period t INNER JOIN clients cl WHERE cl.subsidiaryId = :subsidiaryId AND t.clientId = cl.clientId AND t.active = 1 AND t.subsidiaryId = :subsidiaryId AND t.paymentDate > :currentFortnightOfTheMonthStartDate GROUP BY t.clientId ORDER BY t.clientId) cp inner join orders ordem where cp.clientId not in (select distinct ord.clientId from orders ord where ord.subsidiaryId = :subsidiaryId and ord.orderDate between :currentFortnightOfTheMonthStartDate and :currentFortnightOfTheMonthEndDate and situation < 0) and cp.clientId = ordem.clientId and ordem.subsidiaryId = :subsidiaryId")
    suspend fun getListClientIdHasBilledOrderInLast15Days(subsidiaryId: String, currentFortnightOfTheMonthStartDate:String, currentFortnightOfTheMonthEndDate:String):List<String>?

    @Query("select * from orders ord where ord.active = 1 and ord.closed = 0 and ord.sent = 1 order by createDate ASC")
    suspend fun getPendingOrders():List<Order>?

    @Query("select * from orders ord where ord.subsidiaryId = :subsidiaryId and orderDate = :date")
    suspend fun getOrderListOnDate(date: String, subsidiaryId: String):List<Order>?

    @Query("select shippingValue from orders ord where ord.subsidiaryId = :subsidiaryId and ord.id = :orderId and ord.active = 1")
    suspend fun getOrderShippingValue(orderId: String, subsidiaryId: String):Double?

    @Query("select paymentConditionId from orders ord where ord.subsidiaryId = :subsidiaryId and ord.id = :orderId")
    suspend fun getPaymentConditionIdInCurrentOrder(orderId: String, subsidiaryId: String): String?

    @Query("update orders set situation=49")
    suspend fun cleanOrderQuotation()

    /**
     * The clientId argument is compared against clientId, and subsidiaryId is not used.
     */
    @Query("select rawSellingPrice from order_items oi where oi.clientId = :clientId order by orderDate DESC limit 1")
    suspend fun getClientLastPurchaseValue(clientId: String, subsidiaryId: String):Double

    /**
     * Takes the orderDate of the client's newest line by text ordering; subsidiaryId is not used.
     */
    @Query("select orderDate from order_items oi where oi.clientId = :clientId order by orderDate DESC limit 1")
    suspend fun getClientLastPurchaseDate(clientId: String, subsidiaryId: String):String

    /**
     * Counts orders with a negative situation across every subsidiary, active or inactive.
     */
    @Query("select count(id) from orders where situation < 0")
    suspend fun getPendingOrdersCount(): Int

    /**
     * Clears selected on every order of every subsidiary, so getHasOrderByClientId returns null
     * until an order is flagged again.
     */
    @Query("UPDATE orders SET selected = 0")
    suspend fun unselectAll()

    /**
     * Deletes by primary key; orders not stored are ignored.
     */
    @Delete
    suspend fun delete(orders: Array<Order>)
}
