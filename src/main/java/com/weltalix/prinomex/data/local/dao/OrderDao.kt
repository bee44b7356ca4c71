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
 * Room DAO for TB_PEDIDO. The flags ORD_SENT, ORD_CLOSED and ORD_USER_CONFIRM are always compared
 * with 0 or 1.
 */
@Dao
interface OrderDao {

    /**
     * With IGNORE, a row whose key already exists is skipped without an error and the stored
     * version stays.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(vararg orders: Order)

    // Drops the already sent and closed orders before storing the synced ones
    @Transaction
    suspend fun safeSyncInsertWithDeleteSendAndClose(orders: Array<Order>) {
        // This delete runs first, in the same transaction as the insert. Synced rows that reuse
        // the key of a sent-and-closed order are then stored instead of ignored. If the insert
        // throws, the delete is rolled back too.
        deleteSentAndClose()
        // Orders that are pending or still open survive the delete. A synced order with the same
        // key hits IGNORE, so the local copy is kept.
        insert(*orders)
    }

    @Update(onConflict = OnConflictStrategy.IGNORE)
    suspend fun update(vararg orders: Order): Int

    @Delete
    suspend fun delete(vararg orders: Order)

    /**
     * This returns the highest ORD_OID among sent orders, not a row count. When there are no sent
     * orders, MAX yields NULL.
     */
    @Query("SELECT MAX(ORD_OID) FROM TB_PEDIDO WHERE ORD_SENT = 1")
    suspend fun count(): Int

    /**
     * Any order that is still pending or still open is kept.
     */
    @Query("DELETE FROM TB_PEDIDO WHERE ORD_SENT = 1 AND ORD_CLOSED = 1")
    suspend fun deleteSentAndClose()

    @Query("DELETE FROM TB_PEDIDO")
    suspend fun deleteAll()

    @Query("SELECT * FROM TB_PEDIDO")
    suspend fun getAll(): List<Order>

    @Query("SELECT * FROM TB_PEDIDO WHERE ORD_SENT = 0")
    suspend fun getPendingOrders(): List<Order>

    /**
     * COUNT(ORD_ID) skips rows whose ORD_ID is NULL.
     */
    @Query("SELECT count(ORD_ID) FROM TB_PEDIDO WHERE ORD_SENT = 0")
    suspend fun getPendingOrdersCount(): Int

    @Query("SELECT * FROM TB_PEDIDO WHERE ORD_ID = :orderId AND ORD_COMPANY_ID = :subsidiaryId AND ORD_CLIENT_ID = :clientId")
    suspend fun getOrder(orderId: String, subsidiaryId: String, clientId: String): Order

    @Query("Select ORD_OID FROM TB_PEDIDO Where ORD_ID = :orderId AND ORD_COMPANY_ID = :subsidiaryId")
    suspend fun getOrderByOnlyOrderIdAndCompanyId(orderId: String, subsidiaryId: String): String

    /**
     * An order is open here only when it is not sent, not closed and not confirmed by the user.
     */
    @Query("SELECT * FROM TB_PEDIDO WHERE ORD_SENT = 0 AND ORD_CLIENT_ID = :clientId AND ORD_COMPANY_ID = :subsidiaryId AND ORD_CLOSED = 0 AND ORD_USER_CONFIRM = 0")
    suspend fun getOpenOrderByClientId(clientId: String, subsidiaryId: String): Order?

    @Query("SELECT * FROM TB_PEDIDO WHERE ORD_SENT = 0 AND ORD_CLOSED = 0")
    suspend fun getAllEmptyOpenOrdersList(): List<Order>

    /**
     * An order flagged ORD_IGNORE_REPEATED_ORDER_NOT_QUOTATION with ORD_IS_ORDER = 0 is reported
     * as '0' instead of its ORD_OID. Callers can see several '0' entries.
     */
    @Query("SELECT CASE WHEN ORD_IGNORE_REPEATED_ORDER_NOT_QUOTATION = 1 AND ORD_IS_ORDER = 0 THEN '0' ELSE ORD_OID END FROM TB_PEDIDO WHERE ORD_COMPANY_ID = :subsidiaryId AND ORD_CLIENT_ID = :clientId AND ORD_SENT = 0 AND ORD_CLOSED = 0")
    suspend fun getOpenOrdersIdList(subsidiaryId: String, clientId: String): List<String>

    @Query("SELECT OID_SELECTED FROM TB_PEDIDO WHERE ORD_COMPANY_ID = :subsidiaryId AND OID_SELECTED = 1 AND ORD_SENT = 0")
    suspend fun getOrderBillingClientList(subsidiaryId: String): List<OrderBilledClient>

    @Query("UPDATE TB_PEDIDO SET OID_SELECTED = 0 WHERE ORD_SENT = 0")
    suspend fun unselectAll()

    /**
     * Room binds the Boolean as 1 or 0. The call returns the number of rows changed, and sent
     * orders are never touched.
     */
    @Query("UPDATE TB_PEDIDO SET OID_SELECTED = :selected WHERE ORD_ID = :orderId AND ORD_COMPANY_ID = :subsidiaryId AND ORD_CLIENT_ID = :clientId AND ORD_SENT = 0")
    suspend fun setSelectedCurrentOrder(selected: Boolean, orderId: String, subsidiaryId: String, clientId: String): Int

    @Query("DELETE FROM TB_PEDIDO WHERE ORD_COMPANY_ID = :subsidiaryId AND ORD_CLIENT_ID = :clientId AND ORD_SENT = 0 AND ORD_CLOSED = 0 AND ORD_ID NOT IN (:ordersIdList)")
    suspend fun deletedAllOpenOrder(ordersIdList: List<String>, subsidiaryId: String, clientId: String): Int

    @Query("DELETE FROM TB_PEDIDO WHERE ORD_COMPANY_ID = :subsidiaryId AND ORD_CLIENT_ID = :clientId AND ORD_SENT = 0 AND ORD_CLOSED = 0 AND ORD_ID = 0 AND ORD_ID <> :orderId")
    suspend fun deletedAllOpenOrderNotIsOrderId(orderId: String, subsidiaryId: String, clientId: String): Int

    @Query("DELETE FROM TB_PEDIDO WHERE ORD_ID = 0")
    suspend fun deleteAllNotOpen()

    @Query("SELECT ORD_PAYMENT_FORM_ID FROM TB_PEDIDO WHERE ORD_ID = :orderId AND ORD_COMPANY_ID = :subsidiaryId")
    suspend fun getPaymentConditionIdInCurrentOrder(orderId: String, subsidiaryId: String): String?

    @Query("UPDATE TB_PEDIDO SET ORD_PAYMENT_FORM_ID = :paymentFormId, ORD_PAYMENT_FORM_DESCRIPTION = :paymentFormDescription WHERE ORD_ID = :orderId")
    suspend fun updatePaymentFormId(orderId: String, paymentFormId: String, paymentFormDescription: String): Int

    @Query("UPDATE TB_PEDIDO SET ORD_PAYMENT_CONDITION_ID = :paymentFormId, ORD_PAYMENT_CONDITION_DESCRIPTION = :paymentFormDescription WHERE ORD_ID = :orderId")
    suspend fun updatePaymentConditionId(orderId: String, paymentFormId: String, paymentFormDescription: String): Int

    /**
     * Each item's amount multiplies either its selected price or its table price. For example,
     * items of 10.0 x 3 and 5.0 x 2 sum to 40.0.
     */
    @Query("SELECT CASE WHEN I.OI_SELECTED_PRICE IS NULL THEN SUM(I.OI_TABLE_PRICE * I.OI_AMOUNT) ELSE SUM(I.OI_SELECTED_PRICE * I.OI_AMOUNT) END AS total_price FROM TB_PEDIDO AS O JOIN TB_ITEM AS I ON O.ORD_ID = I.OI_ID WHERE O.ORD_ID = :orderId AND O.ORD_COMPANY_ID = I.OI_COMPANY_ID AND O.ORD_CLIENT_ID = I.OI_CLIENT_ID GROUP BY O.ORD_ID")
    suspend fun getTotalOrder(orderId: String): Double

    @Query("SELECT FRT_ID, FRT_NAME FROM TB_FILTROS WHERE FRT_ENABLE = 1 AND FRT_COMPANY_ID = :subsidiaryId")
    suspend fun getStatusFilter(subsidiaryId: String): List<String>

    /**
     * BETWEEN is inclusive and compares the dates as text. Both bounds must use the same sortable
     * format as ORD_ORDER_DATE.
     */
    @Query("SELECT COUNT(O.ORD_ID) FROM TB_PEDIDO AS O WHERE O.ORD_COMPANY_ID = :subsidiaryId AND O.ORD_ORDER_DATE BETWEEN :startDate AND :endDate AND (O.ORD_BILLED_SITUATION_ID <= :orderSituationOpen OR O.ORD_BILLED_SITUATION_ID = 100101)")
    suspend fun getBillingAmountInDateRangeUsingOrderDate(
        startDate: String,
        endDate: String,
        subsidiaryId: String,
        orderSituationOpen: Int
    ): Int

    @Query("SELECT COUNT(O.ORD_ID) FROM TB_PEDIDO AS O WHERE O.ORD_COMPANY_ID = :subsidiaryId AND O.ORD_BILLING_DATE BETWEEN :startDate AND :endDate AND (O.ORD_BILLED_SITUATION_ID <= :orderSituationOpen OR O.ORD_BILLED_SITUATION_ID = 100101)")
    suspend fun getBillingAmountInDateRangeUsingBillingDate(
        startDate: String,
        endDate: String,
        subsidiaryId: String,
        orderSituationOpen: Int
    ): Int

    /**
     * SUM returns NULL when no item matches.
     */
    @Query("SELECT SUM(I.OI_AMOUNT) FROM TB_ITEM AS i JOIN TB_PEDIDO AS O ON O.ORD_ID = I.OI_ID WHERE O.ORD_COMPANY_ID = :subsidiaryId AND O.ORD_COMPANY_ID = I.OI_COMPANY_ID AND O.ORD_CLIENT_ID = I.OI_CLIENT_ID AND O.ORD_ORDER_DATE BETWEEN :startDate AND :endDate AND (O.ORD_BILLED_SITUATION_ID <= :orderSituationOpen OR O.ORD_BILLED_SITUATION_ID = 100101)")
    suspend fun getOrderAmountInDateRangeUsingOrderDate(
        startDate: String,
        endDate: String,
        subsidiaryId: String,
        orderSituationOpen: Int
    ): Int

    @Query("SELECT SUM(I.OI_AMOUNT) FROM TB_ITEM AS i JOIN TB_PEDIDO AS O ON O.ORD_ID = I.OI_ID WHERE O.ORD_COMPANY_ID = :subsidiaryId AND O.ORD_COMPANY_ID = I.OI_COMPANY_ID AND O.ORD_CLIENT_ID = I.OI_CLIENT_ID AND O.ORD_BILLING_DATE  BETWEEN :startDate AND :endDate AND (O.ORD_BILLED_SITUATION_ID <= :orderSituationOpen OR O.ORD_BILLED_SITUATION_ID = 100101)")
    suspend fun getOrderAmountInDanteRangeUsingOrderDate(
        startDate: String,
        endDate: String,
        subsidiaryId: String,
        orderSituationOpen: Int
    ): Int?

    @Query("SELECT SUM(I.OI_AMOUNT) FROM TB_ITEM AS i JOIN TB_PEDIDO AS O ON O.ORD_ID = I.OI_ID WHERE O.ORD_COMPANY_ID = I.OI_COMPANY_ID AND O.ORD_CLIENT_ID = I.OI_CLIENT_ID AND O.ORD_BILLING_DATE BETWEEN :startDate AND :endDate AND O.ORD_COMPANY_ID = :subsidiaryId AND (O.ORD_BILLED_SITUATION_ID <= :orderSituationOpen OR O.ORD_BILLED_SITUATION_ID = 100101)")
    suspend fun getOrderAmountInDateRangeUsingBillingDate(
        startDate: String,
        endDate: String,
        subsidiaryId: String,
        orderSituationOpen: Int
    ): Int

    @Query("SELECT SUM(I.OI_AMOUNT) FROM TB_ITEM AS i JOIN TB_PEDIDO AS O ON O.ORD_ID = I.OI_ID WHERE O.ORD_COMPANY_ID = I.OI_COMPANY_ID AND O.ORD_CLIENT_ID = I.OI_CLIENT_ID AND O.ORD_BILLING_DATE BETWEEN :startDate AND :endDate AND O.ORD_COMPANY_ID = :subsidiaryId AND (O.ORD_BILLED_SITUATION_ID <= :orderSituationOpen OR O.ORD_BILLED_SITUATION_ID = 100101)")
    suspend fun getOrderAmountInDanteRangeUsingBillingDate(
        startDate: String,
        endDate: String,
        subsidiaryId: String,
        orderSituationOpen: Int
    ): Int

    /**
     * Unlike the query below it, this one also requires ORD_SENT = 0, so it counts only closed
     * orders that are not yet sent.
     */
    @Query("SELECT SUM(O.ORD_TOTAL_ORDER_VALUE) FROM TB_PEDIDO AS O WHERE O.ORD_COMPANY_ID = :subsidiaryId AND O.ORD_ORDER_DATE BETWEEN :startDate AND :endDate AND O.ORD_SENT = 0 AND O.ORD_CLOSED = 1 AND O.ORD_USER_CONFIRM = 0 AND (O.ORD_BILLED_SITUATION_ID <= :orderSituationOpen OR O.ORD_BILLED_SITUATION_ID = 100101)")
    suspend fun getOrderTotalInDateRangeUsingOrderDate(
        startDate: String,
        endDate: String,
        subsidiaryId: String,
        orderSituationOpen: Int
    ): Double

    @Query("SELECT SUM(O.ORD_TOTAL_ORDER_VALUE) FROM TB_PEDIDO AS O WHERE O.ORD_COMPANY_ID = :subsidiaryId AND O.ORD_ORDER_DATE BETWEEN :startDate AND :endDate AND O.ORD_CLOSED = 1 AND O.ORD_USER_CONFIRM = 0 AND (O.ORD_BILLED_SITUATION_ID <= :orderSituationOpen OR O.ORD_BILLED_SITUATION_ID = 100101)")
    suspend fun getOrderTotalValueInDateRangeUsingOrderDate(
        startDate: String,
        endDate: String,
        subsidiaryId: String,
        orderSituationOpen: Int
    ): Double?

    @Query("SELECT SUM(i.OI_TOTAL_PRICE) FROM TB_ITEM AS i JOIN TB_PEDIDO AS O ON O.ORD_ID = I.OI_ID WHERE O.ORD_COMPANY_ID = :subsidiaryId AND O.ORD_COMPANY_ID = I.OI_COMPANY_ID AND O.ORD_CLIENT_ID = I.OI_CLIENT_ID AND O.ORD_BILLING_DATE BETWEEN :startDate AND :endDate AND (O.ORD_BILLED_SITUATION_ID <= :orderSituationOpen OR O.ORD_BILLED_SITUATION_ID = 100101)")
    suspend fun getOrderTotalInDateRangeUsingBillingDate(
        startDate: String,
        endDate: String,
        subsidiaryId: String,
        orderSituationOpen: Int
    ): Double

    @Query("SELECT SUM(O.ORD_TOTAL_ORDER_VALUE) FROM TB_PEDIDO AS O WHERE O.ORD_COMPANY_ID = :subsidiaryId AND O.ORD_BILLING_DATE BETWEEN :startDate AND :endDate AND O.ORD_CLOSED = 1 AND O.ORD_USER_CONFIRM = 0 AND (O.ORD_BILLED_SITUATION_ID <= :orderSituationOpen OR O.ORD_BILLED_SITUATION_ID = 100101)")
    suspend fun getOrderTotalValueInDateRangeUsingBillingDate(
        startDate: String,
        endDate: String,
        subsidiaryId: String,
        orderSituationOpen: Int
    ): Double

    @Query("SELECT ORD_LAST_PURCHASE_DATE FROM TB_PEDIDO WHERE ORD_COMPANY_ID = :subsidiaryId AND ORD_CLIENT_ID = :clientId")
    suspend fun getClientLastPurchaseDate(clientId: String, subsidiaryId: String): String?

    @Query("SELECT ORD_LAST_PURCHASE_VALUE FROM TB_PEDIDO WHERE ORD_COMPANY_ID = :subsidiaryId AND ORD_CLIENT_ID = :clientId")
    suspend fun getClientLastPurchaseValue(clientId: String, subsidiaryId: String): Double

    @Query("SELECT ORD_VALUES.ORD_DATA AS data, (COUNT(ORD_VALUES.ORD_OID)) AS total_orders FROM ( SELECT ORD_OID, SUM(i.OI_TOTAL_PRICE) AS ord_total, MAX(i.OI_DESCRIPTION) AS ord_data FROM TB_PEDIDO AS O JOIN TB_ITEM AS i ON O.ORD_ID = I.OI_ID WHERE O.ORD_COMPANY_ID = :subsidiaryId AND O.ORD_COMPANY_ID = I.OI_COMPANY_ID AND O.ORD_CLIENT_ID = I.OI_CLIENT_ID AND O.ORD_BILLING_DATE BETWEEN :startDate AND :endDate AND (I.OI_BILLED_SITUATION_ID <= :orderSituationOpen OR I.OI_BILLED_SITUATION_ID = 100101) ) AS ORD_VALUES")
    suspend fun getFortnightDaysInDateRange(
        startDate: String,
        endDate: String,
        subsidiaryId: String,
        orderSituationOpen: Int
    ): List<FortnightDay>

    @Query("SELECT CASE WHEN OI_SELECTED_PRICE IS NULL THEN SUM(OI_TABLE_PRICE * OI_AMOUNT - OI_DISCOUNT_VALUE) ELSE SUM(OI_SELECTED_PRICE * OI_AMOUNT - OI_DISCOUNT_VALUE) END AS total_price FROM TB_ITEM AS I JOIN TB_PEDIDO AS O ON O.ORD_ID = I.OI_ID WHERE I.OI_COMPANY_ID = :subsidiaryId AND I.OI_COMPANY_ID = I.OI_COMPANY_ID AND I.OI_CLIENT_ID = :clientId AND I.OI_SENT = 0 AND I.OI_CLOSED = 0 GROUP BY I.OI_ID")
    suspend fun getTotalBillingPriceOnlyStatusIsLessThanReleasedForBilling(subsidiaryId: String, clientId: String): Double

    @Query("SELECT SUM(I.OI_AMOUNT) FROM TB_ITEM AS I JOIN TB_PEDIDO AS O ON O.ORD_ID = I.OI_ID WHERE I.OI_COMPANY_ID = :subsidiaryId AND I.OI_COMPANY_ID = I.OI_COMPANY_ID AND I.OI_CLIENT_ID = :clientId AND I.OI_SENT = 0 AND I.OI_CLOSED = 0")
    suspend fun getAverageOrder(clientId: String, subsidiaryId: String): Double

    @Query("SELECT I.OI_AMOUNT FROM TB_ITEM AS I JOIN TB_PEDIDO AS O ON I.OI_ORDER_OID = O.ORD_OID WHERE I.OI_COMPANY_ID = :subsidiaryId AND I.OI_COMPANY_ID = I.OI_COMPANY_ID AND I.OI_CLIENT_ID = :clientId AND I.OI_SENT = 0 AND I.OI_CLOSED = 0 AND O.ORD_ORDER_ID = :orderId")
    suspend fun getAmountInCurrentOrder(orderId: String, clientId: String, subsidiaryId: String): Int

    @Query("SELECT SUM(I.OI_AMOUNT * I.OI_TABLE_PRICE) FROM TB_ITEM AS i JOIN TB_PEDIDO AS O ON O.ORD_ID = I.OI_ID WHERE O.ORD_COMPANY_ID = :subsidiaryId AND O.ORD_COMPANY_ID = I.OI_COMPANY_ID AND O.ORD_CLIENT_ID = :clientId AND O.ORD_ID = :orderId")
    suspend fun getLastTotalOrder(orderId: String, clientId: String, subsidiaryId: String): Double

    @Query("SELECT OI_SELECTED_PRICE FROM TB_ITEM WHERE OI_COMPANY_ID = :subsidiaryId AND OI_ORDER_OID = :orderId AND OI_SENT = 0 AND OI_CLOSED = 0")
    suspend fun getOrderShippingValue(orderId: String, subsidiaryId: String): Double

    @Query("SELECT count(distinct O.ORD_ID) FROM TB_PEDIDO AS O JOIN TB_ITEM AS I ON O.ORD_ID = I.OI_ID WHERE O.ORD_COMPANY_ID = :subsidiaryId AND I.OI_CLIENT_ID <> :clientId AND O.ORD_COMPANY_ID = I.OI_COMPANY_ID AND O.ORD_CLIENT_ID = I.OI_CLIENT_ID AND I.OI_BILLING_DATE = datetime('now', 'localtime') AND I.OI_CLIENT_ID = :clientId")
    suspend fun hasClientIdThatHasBilledOrderToday(subsidiaryId: String, clientId: String): Boolean

    @Query("DELETE FROM TB_PEDIDO WHERE ORD_SENT = 0 AND ORD_CLOSED = 0 AND ORD_ID = 0 AND ORD_CLIENT_ID IN (SELECT DISTINCT O.ORD_CLIENT_ID FROM TB_PEDIDO AS O JOIN TB_ITEM AS I ON O.ORD_ID = I.OI_ID WHERE O.ORD_CLIENT_ID = I.OI_CLIENT_ID AND O.ORD_SENT = 0 AND O.ORD_CLOSED = 0 AND O.ORD_ID = 0 AND O.ORD_IS_QUOTATION = 0 AND I.OI_BILLING_DATE = (CURRENT_DATE))")
    suspend fun cleanOrderQuotation()

    @Query("SELECT CASE WHEN ORD_IGNORE_REPEATED_ORDER_NOT_QUOTATION = 1 AND ORD_IS_ORDER = 0 THEN '0' ELSE ORD_OID END FROM TB_PEDIDO WHERE ORD_COMPANY_ID = :subsidiaryId AND ORD_SENT = 0 AND ORD_CLOSED = 0 AND ORD_CLIENT_ID = :clientId LIMIT 1")
    suspend fun getOrdersAndIgnoreRepeatedOrdersWithNotQuotation(
        subsidiaryId: String,
        clientId: String
    ): List<Order>

    @Query("SELECT CASE WHEN ORD_IGNORE_REPEATED_ORDER_NOT_QUOTATION = 1 AND ORD_IS_ORDER = 0 THEN '0' ELSE ORD_OID END FROM TB_PEDIDO WHERE ORD_COMPANY_ID = :subsidiaryId AND ORD_SENT = 0 AND ORD_CLOSED = 0")
    suspend fun getBySubsidiaryAndIgnoreRepeatedOrdersWithNotQuotation(
        subsidiaryId: String
    ): List<Order>

    @Query("SELECT * FROM TB_PEDIDO WHERE ORD_SENT = 0 AND ORD_CLOSED = 0 AND ORD_COMPANY_ID = :subsidiaryId AND ORD_CLIENT_ID = :clientId")
    suspend fun getEmptyOpenOrdersInClient(subsidiaryId: String, clientId: String): List<Order>

    /**
     * This yields 1 or 0 no matter how many rows share the id.
     */
    @Query("Select CASE WHEN COUNT(ORD_ID) > 0 THEN 1 ELSE 0 END FROM TB_PEDIDO WHERE ORD_ID = :newOrderId")
    suspend fun numberRowsThisOrderIdInDB(newOrderId: String): Int

    /**
     * The billing date must match exactly, as text.
     */
    @Query("SELECT * FROM TB_PEDIDO WHERE ORD_BILLING_DATE = :date AND ORD_COMPANY_ID = :subsidiaryId")
    suspend fun getOrderListOnDate(date: String, subsidiaryId: String): List<Order>

    @Query("SELECT * FROM `Order` WHERE subsidiaryId = :subsidiaryId AND selected = 1 LIMIT 1")
    suspend fun getSelectedOrder(subsidiaryId: String): Order?
}
