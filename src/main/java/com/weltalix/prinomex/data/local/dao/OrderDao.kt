/*
 * Reads and writes the `Order` table; many reports join OrderItem on the orderId and subsidiaryId
 * pair. The flag pairs give an order's state: sent 0 with close 0 is an open cart, sent 0 with
 * close 1 is closed but unsent, and sent 1 with close 1 is removed on sync. Sync goes through
 * safeSyncInsertWithDeleteSendAndClose, which deletes and then inserts inside one transaction. The
 * cart, selection and payment queries act on unsent rows. The date-range queries total non-open
 * orders for reports.
 */
package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.FortnightDay
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.model.OrderBilledClient

/**
 * Room DAO for the Order table. The flags sent, close, selected and deleted are always compared
 * with 0 or 1.
 */
@Dao
interface OrderDao {

    /**
     * With IGNORE, a row whose key already exists is skipped and the stored row stays as it was;
     * no error is raised.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(vararg orders: Order)

    // Drops the already sent and closed orders before storing the synced ones
    @Transaction
    suspend fun safeSyncInsertWithDeleteSendAndClose(orders: Array<Order>) {
        // This runs first so that synced copies of sent and closed orders are inserted fresh.
        // Without it, IGNORE would skip them and keep the local row. Any other conflicting row
        // keeps its local version.
        deleteSentAndClose()
        // An empty array still clears the sent and closed rows, then inserts nothing.
        insert(*orders)
    }

    /**
     * Rows are matched by primary key. The returned count includes only rows that changed, so an
     * order not yet stored adds 0.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    suspend fun update(vararg orders: Order): Int

    @Delete
    suspend fun delete(vararg orders: Order)

    @Query("SELECT COUNT(orderId) FROM `Order`")
    suspend fun count(): Int

    /**
     * Only rows with both flags set are removed; closed-but-unsent orders and open carts stay.
     */
    @Query("DELETE FROM `Order` WHERE sent = 1 AND close = 1")
    suspend fun deleteSentAndClose()

    @Query("DELETE FROM `Order`")
    suspend fun deleteAll()

    @Query("SELECT * FROM `Order`")
    suspend fun getAll(): List<Order>

    /**
     * getPendingOrdersCount uses the same filter, so the two must change together.
     */
    @Query("SELECT * FROM `Order` WHERE sent = 0 AND close = 1")
    suspend fun getPendingOrders(): List<Order>

    @Query("SELECT COUNT(orderId) FROM `Order` WHERE sent = 0 AND close = 1")
    suspend fun getPendingOrdersCount(): Int

    /**
     * All three keys must match; if several rows do, Room returns the first one read.
     */
    @Query("SELECT * FROM `Order` WHERE orderId = :orderId AND subsidiaryId = :subsidiaryId AND clientId = :clientId")
    suspend fun getOrder(orderId: String, subsidiaryId: String, clientId: String): Order

    /**
     * Looks up only by orderId and subsidiaryId and returns that row's clientId, the first one
     * read if several clients share the pair.
     */
    @Query("SELECT clientId FROM `Order` WHERE orderId = :orderId AND subsidiaryId = :subsidiaryId")
    suspend fun getOrderByOnlyOrderIdAndCompanyId(orderId: String, subsidiaryId: String): String

    /**
     * An order is open here only when it is not sent, not closed and not deleted.
     */
    @Query("SELECT * FROM `Order` WHERE sent = 0 AND clientId = :clientId AND subsidiaryId = :subsidiaryId AND close = 0 AND deleted = 0")
    suspend fun getOpenOrderByClientId(clientId: String, subsidiaryId: String): Order?

    @Query("SELECT * FROM `Order` WHERE sent = 0 AND close = 0 AND itemsCount = 0")
    suspend fun getAllEmptyOpenOrdersList(): List<Order>

    /**
     * Unlike getOpenOrderByClientId, this does not check deleted, so open orders flagged deleted
     * are listed too. deletedAllOpenOrder takes such a list and applies the same subsidiary,
     * client and open filters.
     */
    @Query("SELECT orderId FROM `Order` WHERE subsidiaryId = :subsidiaryId AND clientId = :clientId AND sent = 0 AND close = 0")
    suspend fun getOpenOrdersIdList(subsidiaryId: String, clientId: String): List<String>

    /**
     * Rows are mapped to OrderBilledClient by column name; sent orders are left out even if still
     * selected.
     */
    @Query("SELECT * FROM `Order` WHERE subsidiaryId = :subsidiaryId AND selected = 1 AND sent = 0")
    suspend fun getOrderBillingClientList(subsidiaryId: String): List<OrderBilledClient>

    /**
     * Sent rows keep their selected flag, and getSelectedOrder does not filter on sent, so it can
     * still return one of them.
     */
    @Query("UPDATE `Order` SET selected = 0 WHERE sent = 0")
    suspend fun unselectAll()

    /**
     * Room binds the Boolean as 1 or 0. The call returns the rows changed, which is 0 for a sent
     * order or an unknown key; calling unselectAll first clears every other unsent selection.
     */
    @Query("UPDATE `Order` SET selected = :selected WHERE orderId = :orderId AND subsidiaryId = :subsidiaryId AND clientId = :clientId AND sent = 0")
    suspend fun setSelectedCurrentOrder(selected: Boolean, orderId: String, subsidiaryId: String, clientId: String): Int

    /**
     * Listed orders that are sent or closed stay. An empty list becomes IN (), which matches
     * nothing, so the call returns 0.
     */
    @Query("DELETE FROM `Order` WHERE subsidiaryId = :subsidiaryId AND clientId = :clientId AND sent = 0 AND close = 0 AND orderId IN (:ordersIdList)")
    suspend fun deletedAllOpenOrder(ordersIdList: List<String>, subsidiaryId: String, clientId: String): Int

    /**
     * Removes the client's empty open carts but keeps orderId even when it is empty. Example: open
     * carts A and B with 0 items and C with 3, orderId = A: only B is deleted and 1 is returned.
     */
    @Query("DELETE FROM `Order` WHERE subsidiaryId = :subsidiaryId AND clientId = :clientId AND sent = 0 AND close = 0 AND itemsCount = 0 AND orderId <> :orderId")
    suspend fun deletedAllOpenOrderNotIsOrderId(orderId: String, subsidiaryId: String, clientId: String): Int

    /**
     * Matches every order with itemsCount = 0 in any subsidiary, whatever its sent and close
     * flags.
     */
    @Query("DELETE FROM `Order` WHERE itemsCount = 0")
    suspend fun deleteAllNotOpen()

    /**
     * Null when no order matches or its paymentConditionId is null; the two updates below match on
     * orderId alone, in any subsidiary.
     */
    @Query("SELECT paymentConditionId FROM `Order` WHERE orderId = :orderId AND subsidiaryId = :subsidiaryId")
    suspend fun getPaymentConditionIdInCurrentOrder(orderId: String, subsidiaryId: String): String?

    @Query("UPDATE `Order` SET paymentFormId = :paymentFormId, paymentFormDescription = :paymentFormDescription WHERE orderId = :orderId")
    suspend fun updatePaymentFormId(orderId: String, paymentFormId: String, paymentFormDescription: String): Int

    /**
     * The parameters named paymentFormId and paymentFormDescription fill paymentConditionId and
     * paymentConditionDescription here.
     */
    @Query("UPDATE `Order` SET paymentConditionId = :paymentFormId, paymentConditionDescription = :paymentFormDescription WHERE orderId = :orderId")
    suspend fun updatePaymentConditionId(orderId: String, paymentFormId: String, paymentFormDescription: String): Int

    /**
     * Each item counts sellingPrice when above 0, otherwise tablePrice, times billedAmount;
     * subsidized and deleted items are left out. Example: one item with selling 0, table 10 and
     * amount 2, plus one with selling 5 and amount 3, gives 20 + 15 = 35.
     */
    @Query("SELECT SUM(CASE WHEN I.sellingPrice > 0 THEN I.sellingPrice ELSE I.tablePrice END * I.billedAmount) AS total_price FROM `Order` AS O JOIN OrderItem AS I ON O.orderId = I.orderId AND O.subsidiaryId = I.subsidiaryId WHERE O.orderId = :orderId AND I.subsidized = 0 AND I.deleted = 0")
    suspend fun getTotalOrder(orderId: String): Double

    @Query("SELECT DISTINCT orderSituationDescription FROM `Order` WHERE subsidiaryId = :subsidiaryId")
    suspend fun getStatusFilter(subsidiaryId: String): List<String>

    /**
     * BETWEEN is inclusive and compares the dates as text. Both bounds must use the same sortable
     * format as orderDate.
     */
    @Query("SELECT COUNT(O.orderId) FROM `Order` AS O WHERE O.subsidiaryId = :subsidiaryId AND O.orderDate BETWEEN :startDate AND :endDate AND O.orderSituationType <> :orderSituationOpen")
    suspend fun getBillingAmountInDateRangeUsingOrderDate(
        startDate: String,
        endDate: String,
        subsidiaryId: String,
        orderSituationOpen: Int
    ): Int

    /**
     * Counts orders, not items, with the same inclusive text range rule as the orderDate version
     * above, applied to billingDate.
     */
    @Query("SELECT COUNT(O.orderId) FROM `Order` AS O WHERE O.subsidiaryId = :subsidiaryId AND O.billingDate BETWEEN :startDate AND :endDate AND O.orderSituationType <> :orderSituationOpen")
    suspend fun getBillingAmountInDateRangeUsingBillingDate(
        startDate: String,
        endDate: String,
        subsidiaryId: String,
        orderSituationOpen: Int
    ): Int

    /**
     * Sums item quantities, not prices; because of the inner join, orders without items add
     * nothing.
     */
    @Query("SELECT SUM(I.billedAmount) FROM OrderItem AS I JOIN `Order` AS O ON O.orderId = I.orderId AND O.subsidiaryId = I.subsidiaryId WHERE O.subsidiaryId = :subsidiaryId AND O.orderDate BETWEEN :startDate AND :endDate AND O.orderSituationType <> :orderSituationOpen")
    suspend fun getOrderAmountInDateRangeUsingOrderDate(
        startDate: String,
        endDate: String,
        subsidiaryId: String,
        orderSituationOpen: Int
    ): Int

    /**
     * Same SQL as getOrderAmountInDateRangeUsingOrderDate; the Int? return surfaces the NULL that
     * SUM gives when no item matches.
     */
    @Query("SELECT SUM(I.billedAmount) FROM OrderItem AS I JOIN `Order` AS O ON O.orderId = I.orderId AND O.subsidiaryId = I.subsidiaryId WHERE O.subsidiaryId = :subsidiaryId AND O.orderDate BETWEEN :startDate AND :endDate AND O.orderSituationType <> :orderSituationOpen")
    suspend fun getOrderAmountInDanteRangeUsingOrderDate(
        startDate: String,
        endDate: String,
        subsidiaryId: String,
        orderSituationOpen: Int
    ): Int?

    @Query("SELECT SUM(I.billedAmount) FROM OrderItem AS I JOIN `Order` AS O ON O.orderId = I.orderId AND O.subsidiaryId = I.subsidiaryId WHERE O.subsidiaryId = :subsidiaryId AND O.billingDate BETWEEN :startDate AND :endDate AND O.orderSituationType <> :orderSituationOpen")
    suspend fun getOrderAmountInDateRangeUsingBillingDate(
        startDate: String,
        endDate: String,
        subsidiaryId: String,
        orderSituationOpen: Int
    ): Int

    /**
     * Same SQL as getOrderAmountInDateRangeUsingBillingDate, with Int? so that no matching item
     * yields null.
     */
    @Query("SELECT SUM(I.billedAmount) FROM OrderItem AS I JOIN `Order` AS O ON O.orderId = I.orderId AND O.subsidiaryId = I.subsidiaryId WHERE O.subsidiaryId = :subsidiaryId AND O.billingDate BETWEEN :startDate AND :endDate AND O.orderSituationType <> :orderSituationOpen")
    suspend fun getOrderAmountInDanteRangeUsingBillingDate(
        startDate: String,
        endDate: String,
        subsidiaryId: String,
        orderSituationOpen: Int
    ): Int?

    /**
     * Unlike the query below it, this one also requires sent = 0, so it counts only closed
     * orders that are not yet sent.
     */
    @Query("SELECT SUM(O.billingPrice) FROM `Order` AS O WHERE O.subsidiaryId = :subsidiaryId AND O.orderDate BETWEEN :startDate AND :endDate AND O.sent = 0 AND O.close = 1 AND O.orderSituationType <> :orderSituationOpen")
    suspend fun getOrderTotalInDateRangeUsingOrderDate(
        startDate: String,
        endDate: String,
        subsidiaryId: String,
        orderSituationOpen: Int
    ): Double

    /**
     * Sums the stored billingPrice of closed orders whether sent or not; null when no order is in
     * range.
     */
    @Query("SELECT SUM(O.billingPrice) FROM `Order` AS O WHERE O.subsidiaryId = :subsidiaryId AND O.orderDate BETWEEN :startDate AND :endDate AND O.close = 1 AND O.orderSituationType <> :orderSituationOpen")
    suspend fun getOrderTotalValueInDateRangeUsingOrderDate(
        startDate: String,
        endDate: String,
        subsidiaryId: String,
        orderSituationOpen: Int
    ): Double?

    @Query("SELECT SUM(I.sellingPrice * I.billedAmount) FROM OrderItem AS I JOIN `Order` AS O ON O.orderId = I.orderId AND O.subsidiaryId = I.subsidiaryId WHERE O.subsidiaryId = :subsidiaryId AND O.billingDate BETWEEN :startDate AND :endDate AND O.orderSituationType <> :orderSituationOpen")
    suspend fun getOrderTotalInDateRangeUsingBillingDate(
        startDate: String,
        endDate: String,
        subsidiaryId: String,
        orderSituationOpen: Int
    ): Double

    /**
     * Takes the stored billingPrice of closed orders, while
     * getOrderTotalInDateRangeUsingBillingDate recomputes sellingPrice times billedAmount from the
     * items and ignores close.
     */
    @Query("SELECT SUM(O.billingPrice) FROM `Order` AS O WHERE O.subsidiaryId = :subsidiaryId AND O.billingDate BETWEEN :startDate AND :endDate AND O.close = 1 AND O.orderSituationType <> :orderSituationOpen")
    suspend fun getOrderTotalValueInDateRangeUsingBillingDate(
        startDate: String,
        endDate: String,
        subsidiaryId: String,
        orderSituationOpen: Int
    ): Double?

    @Query("SELECT orderDate FROM `Order` WHERE subsidiaryId = :subsidiaryId AND clientId = :clientId AND close = 1 ORDER BY orderDate DESC LIMIT 1")
    suspend fun getClientLastPurchaseDate(clientId: String, subsidiaryId: String): String?

    @Query("SELECT billingPrice FROM `Order` WHERE subsidiaryId = :subsidiaryId AND clientId = :clientId AND close = 1 ORDER BY orderDate DESC LIMIT 1")
    suspend fun getClientLastPurchaseValue(clientId: String, subsidiaryId: String): Double

    /**
     * Gives one row per billingDate, and the aliases fill FortnightDay fields by name. The join
     * repeats an order once per item, so billingAmount counts DISTINCT orderId. Example: order A
     * with 2 x 5.0 and 1 x 10.0 and order B with 3 x 1.0 on one date give orderAmount 6,
     * billingAmount 2 and orderTotal 23.0. A date with no matching items gets no row.
     */
    @Query("SELECT O.billingDate AS date, SUM(I.billedAmount) AS orderAmount, COUNT(DISTINCT O.orderId) AS billingAmount, SUM(I.sellingPrice * I.billedAmount) AS orderTotal FROM `Order` AS O JOIN OrderItem AS I ON O.orderId = I.orderId AND O.subsidiaryId = I.subsidiaryId WHERE O.subsidiaryId = :subsidiaryId AND O.billingDate BETWEEN :startDate AND :endDate AND O.orderSituationType <> :orderSituationOpen GROUP BY O.billingDate")
    suspend fun getFortnightDaysInDateRange(
        startDate: String,
        endDate: String,
        subsidiaryId: String,
        orderSituationOpen: Int
    ): List<FortnightDay>

    /**
     * Totals the client's open carts, adding sellingPrice times billedAmount minus discountValue
     * for each non-deleted item; the subsidiary is checked on the item side. Example: 4 x 2.5 with
     * a discount of 1 adds 9.
     */
    @Query("SELECT SUM(I.sellingPrice * I.billedAmount - I.discountValue) AS total_price FROM OrderItem AS I JOIN `Order` AS O ON O.orderId = I.orderId AND O.subsidiaryId = I.subsidiaryId WHERE I.subsidiaryId = :subsidiaryId AND O.clientId = :clientId AND O.sent = 0 AND O.close = 0 AND I.deleted = 0")
    suspend fun getTotalBillingPriceOnlyStatusIsLessThanReleasedForBilling(subsidiaryId: String, clientId: String): Double?

    @Query("SELECT AVG(billingPrice) FROM `Order` WHERE clientId = :clientId AND subsidiaryId = :subsidiaryId AND close = 1")
    suspend fun getAverageOrder(clientId: String, subsidiaryId: String): Double?

    @Query("SELECT SUM(I.billedAmount) FROM OrderItem AS I JOIN `Order` AS O ON O.orderId = I.orderId AND O.subsidiaryId = I.subsidiaryId WHERE I.subsidiaryId = :subsidiaryId AND O.clientId = :clientId AND O.orderId = :orderId AND I.deleted = 0")
    suspend fun getAmountInCurrentOrder(orderId: String, clientId: String, subsidiaryId: String): Int?

    @Query("SELECT SUM(I.billedAmount * I.tablePrice) FROM OrderItem AS I JOIN `Order` AS O ON O.orderId = I.orderId AND O.subsidiaryId = I.subsidiaryId WHERE O.subsidiaryId = :subsidiaryId AND O.clientId = :clientId AND O.orderId = :orderId")
    suspend fun getLastTotalOrder(orderId: String, clientId: String, subsidiaryId: String): Double?

    @Query("SELECT shippingValue FROM `Order` WHERE subsidiaryId = :subsidiaryId AND orderId = :orderId")
    suspend fun getOrderShippingValue(orderId: String, subsidiaryId: String): Double

    /**
     * date('now', 'localtime') gives the device's local date as YYYY-MM-DD, so only a billingDate
     * stored exactly in that form, with no time part, matches. COUNT > 0 yields 1 or 0, which is
     * read as Boolean.
     */
    @Query("SELECT COUNT(orderId) > 0 FROM `Order` WHERE subsidiaryId = :subsidiaryId AND clientId = :clientId AND billingDate = date('now', 'localtime')")
    suspend fun hasClientIdThatHasBilledOrderToday(subsidiaryId: String, clientId: String): Boolean

    /**
     * A NULL quotationCod makes <> '' NULL, so those rows stay, as do rows with an empty code.
     */
    @Query("DELETE FROM `Order` WHERE sent = 0 AND close = 0 AND itemsCount = 0 AND quotationCod <> ''")
    suspend fun cleanOrderQuotation()

    /**
     * The SQL filters only by subsidiary and client and returns every matching order in no set
     * order.
     */
    @Query("SELECT * FROM `Order` WHERE subsidiaryId = :subsidiaryId AND clientId = :clientId")
    suspend fun getOrdersAndIgnoreRepeatedOrdersWithNotQuotation(
        subsidiaryId: String,
        clientId: String
    ): List<Order>

    @Query("SELECT * FROM `Order` WHERE subsidiaryId = :subsidiaryId")
    suspend fun getBySubsidiaryAndIgnoreRepeatedOrdersWithNotQuotation(
        subsidiaryId: String
    ): List<Order>

    @Query("SELECT * FROM `Order` WHERE sent = 0 AND close = 0 AND itemsCount = 0 AND subsidiaryId = :subsidiaryId AND clientId = :clientId")
    suspend fun getEmptyOpenOrdersInClient(subsidiaryId: String, clientId: String): List<Order>

    /**
     * Returns 1 if any subsidiary already has this orderId and 0 otherwise, never the actual
     * count.
     */
    @Query("Select CASE WHEN COUNT(orderId) > 0 THEN 1 ELSE 0 END FROM `Order` WHERE orderId = :newOrderId")
    suspend fun numberRowsThisOrderIdInDB(newOrderId: String): Int

    @Query("SELECT * FROM `Order` WHERE billingDate = :date AND subsidiaryId = :subsidiaryId")
    suspend fun getOrderListOnDate(date: String, subsidiaryId: String): List<Order>

    /**
     * With LIMIT 1 and no ORDER BY, which order comes back is unspecified when several are
     * selected; sent orders are not excluded.
     */
    @Query("SELECT * FROM `Order` WHERE subsidiaryId = :subsidiaryId AND selected = 1 LIMIT 1")
    suspend fun getSelectedOrder(subsidiaryId: String): Order?
}
