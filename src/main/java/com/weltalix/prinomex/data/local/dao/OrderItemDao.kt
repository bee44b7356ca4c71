package com.weltalix.prinomex.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.weltalix.prinomex.domain.model.OrderItem
import com.weltalix.prinomex.domain.model.OrderItemBilling

/**
 * Room DAO for TB_ITEM. Sent/closed flags and subsidized markers are stored as 0 or 1.
 */
@Dao
interface OrderItemDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(vararg orderItems: OrderItem)

    // Drops the already sent and closed items before storing the synced ones
    @Transaction
    suspend fun safeSyncInsertWithDeleteSendAndClose(orderItems: Array<OrderItem>) {
        // This delete runs first in the transaction, so synced items can reuse the keys of
        // sent-and-closed items. Open local items block synced rows with the same key because of
        // IGNORE.
        deleteSentAndClose()
        insert(*orderItems)
    }

    @Update(onConflict = OnConflictStrategy.IGNORE)
    suspend fun update(vararg orderItems: OrderItem): Int

    @Delete
    suspend fun delete(vararg orderItems: OrderItem)

    @Query("DELETE FROM TB_ITEM")
    suspend fun deleteAll()

    @Query("SELECT * FROM TB_ITEM")
    suspend fun getAll(): List<OrderItem>

    /**
     * Only sent and closed items count, and items with abbreviation '6' or '9' are excluded.
     */
    @Query("SELECT * FROM TB_ITEM WHERE OI_BILLED_SITUATION_ABBREVIATION <> '6' AND OI_BILLED_SITUATION_ABBREVIATION <> '9' AND OI_BILLING_DATE BETWEEN :startFortnight AND :endFortnight AND OI_BILLING_REGISTER_COD = :productId AND OI_SENT = 1 AND OI_CLOSED = 1 AND OI_COMPANY_ID = :subsidiaryId")
    suspend fun getOrderItemsListHasSellInFortnight(productId: String, subsidiaryId: String, startFortnight: String, endFortnight: String): List<OrderItemBilling>

    @Query("SELECT OI_BILLING_REGISTER_COD, SUM(OI_SELECTED_PRICE) AS OI_TOTAL_PRICE, OI_BILLING_AMOUNT FROM TB_ITEM WHERE OI_BILLED_SITUATION_ABBREVIATION <> '6' AND OI_BILLED_SITUATION_ABBREVIATION <> '9' AND OI_BILLING_REGISTER_COD IN (:productsIds) AND OI_SENT = 1 AND OI_CLOSED = 1 AND OI_COMPANY_ID = :subsidiaryId")
    suspend fun getAllBilletIntoCurrentFortnightList(productsIds: List<String?>, subsidiaryId: String): List<OrderItemBilling>

    /**
     * strftime formats the current local time with the pattern passed in, and LIKE then matches it
     * as a prefix of OI_BILLING_DATE. A year-month pattern therefore matches every billing date in
     * the current month. A null pattern gives NULL, which matches nothing.
     */
    @Query("SELECT OI_BILLING_REGISTER_COD, SUM(OI_SELECTED_PRICE) AS OI_TOTAL_PRICE, OI_BILLING_AMOUNT FROM TB_ITEM WHERE OI_BILLED_SITUATION_ABBREVIATION <> '6' AND OI_BILLED_SITUATION_ABBREVIATION <> '9' AND OI_BILLING_REGISTER_COD IN (:productIds) AND OI_SENT = 1 AND OI_CLOSED = 1 AND OI_COMPANY_ID = :subsidiaryId AND OI_BILLING_DATE LIKE strftime(:currentMonth, 'now', 'localtime') || '%'")
    suspend fun getAllBilledIntoCurrentMonthList(productIds: List<String?>, subsidiaryId: String, currentMonth: String?): List<OrderItemBilling>

    @Query("SELECT * FROM TB_ITEM WHERE OI_ORDER_OID = :orderId AND OI_COMPANY_ID = :subsidiaryId AND OI_SUBSIDIZED = :subsidized")
    suspend fun getItemsListWithoutDistinctPerOffer(orderId: String, subsidiaryId: String, subsidized: Boolean): List<OrderItem>

    /**
     * In SQLite, the bare columns next to MIN(OI_OID) come from the row with the smallest OI_OID
     * in each OFFER_ID group. The result is one representative item per offer.
     */
    @Query("SELECT MIN(OI_OID), * FROM TB_ITEM WHERE OI_ORDER_OID = :orderId AND OI_SUBSIDIZED = 0 AND OI_COMPANY_ID = :subsidiaryId GROUP BY OFFER_ID")
    suspend fun getItemsWithOfferInCart(subsidiaryId: String,orderId: String): List<OrderItem>

    @Query("SELECT MIN(OI_OID), * FROM TB_ITEM WHERE OI_ORDER_OID = :orderId AND OI_SUBSIDIZED = 0 AND OI_COMPANY_ID = :subsidiaryId GROUP BY OFFER_ID")
    suspend fun getItemsOrderBySubsidized(subsidiaryId: String, orderId: String): List<OrderItem>

    @Query("SELECT GROUP_CONCAT(DISTINCT OFFER_ID) as newOfferIdList, * FROM TB_ITEM WHERE OI_ORDER_OID = :orderId AND OI_COMPANY_ID = :subsidiaryId AND OI_SENT = 0 AND OI_CLOSED = 0 AND OI_SUBSIDIZED = 0 AND OFFER_SIZE = 0 GROUP BY OFFER_ID ORDER BY COL_TABLE_PRICE ASC")
    suspend fun getAllOrderedBySubsidizedAndGroupConcatOfferId(subsidiaryId: String, orderId: String): List<OrderItem>

    @Query("DELETE FROM TB_ITEM WHERE OI_ORDER_OID = :orderId AND COL_TABLE_PRICE IS 1 AND OI_COMPANY_ID = :subsidiaryId")
    suspend fun deleteAllSubsidized(orderId: String, subsidiaryId: String)

    /**
     * IS compares NULL-safely, so a NULL bound value matches rows where the column is NULL.
     */
    @Query("SELECT * FROM TB_ITEM WHERE OI_ORDER_OID = :orderId AND OI_PROD_OID = :orderItemId AND OI_SUBSIDIZED IS :subsidized AND OFFER_ID IS :offerId AND OI_COMPANY_ID = :subsidiaryId LIMIT 1")
    suspend fun getByIdAndOrderId(orderItemId: String, orderId: String, subsidized: Boolean, offerId: String, subsidiaryId: String): OrderItem?

    @Query("SELECT * FROM TB_ITEM WHERE OI_ORDER_OID = :orderId AND OI_PROD_OID = :orderItemId AND OI_SUBSIDIZED IS :subsidized AND OFFER_ID NOT IN (:offerId) AND OI_COMPANY_ID = :subsidiaryId ORDER BY OI_OID ASC LIMIT 1")
    suspend fun getFirstItemInCartByDistinctOfferId(orderId: String, orderItemId: String, subsidized: Boolean, offerId: String, subsidiaryId: String): OrderItem?

    @Query("SELECT CASE WHEN COUNT(OI_PROD_OID) > 1 THEN 1 ELSE 0 END FROM TB_ITEM WHERE OI_ORDER_OID = :orderId AND OI_PROD_OID = :orderItemId AND COL_TABLE_PRICE IS 1 AND OI_COMPANY_ID = :subsidiaryId")
    suspend fun quantityOfTheSameProductAndNonSubsidizedInCart(orderId: String, orderItemId: String, subsidiaryId: String): Int

    @Query("SELECT DISTINCT OFFER_ID FROM TB_ITEM WHERE OI_ORDER_OID = :orderId AND OI_PROD_OID = :orderItemId AND OI_SUBSIDIZED IS :subsidized AND OFFER_ID NOT IN (:offerId) AND OI_COMPANY_ID = :subsidiaryId")
    suspend fun getFirstOfferIdInCartByItemIdAndNotInOfferId(orderId: String, orderItemId: String, subsidized: Boolean, offerId: String, subsidiaryId: String): String?

    @Query("SELECT CASE WHEN FIRST_ROW.OI_SELECTED_PRICE IS NULL THEN NULL ELSE FIRST_ROW.OI_SELECTED_PRICE END AS OI_SELECTED_PRICE FROM (SELECT OI_SELECTED_PRICE FROM TB_ITEM WHERE OI_ORDER_OID = :orderId AND OI_PROD_OID = :orderItemId AND OI_SUBSIDIZED IS :subsidized AND OI_COMPANY_ID = :subsidiaryId ORDER BY OI_OID ASC LIMIT 1) AS FIRST_ROW")
    suspend fun getFirstSellingPriceInCartByItemId(orderId: String, orderItemId: String, subsidized: Boolean, subsidiaryId: String): Double

    /**
     * This returns 0 instead of NULL when no row matches.
     */
    @Query("SELECT CASE WHEN FIRST_ROW.COL_TABLE_PRICE IS NULL THEN 0 ELSE FIRST_ROW.COL_TABLE_PRICE END AS COL_TABLE_PRICE FROM (SELECT COL_TABLE_PRICE FROM TB_ITEM WHERE OI_ORDER_OID = :orderId AND OI_PROD_OID = :orderItemId AND OI_SUBSIDIZED IS :subsidized AND OFFER_ID NOT IN (:offerId) AND OI_COMPANY_ID = :subsidiaryId ORDER BY OI_OID ASC LIMIT 1) AS FIRST_ROW")
    suspend fun getAllAmountInCartByItemIdAndNotInOfferId(orderId: String, orderItemId: String, subsidized: Boolean, offerId: String, subsidiaryId: String): Int

    /**
     * The abbreviation is compared as text, so '<= 6' is a lexical ordering.
     */
    @Query("SELECT OFFER_COD FROM TB_ITEM WHERE OI_ORDER_OID = :orderId AND OI_PROD_OID = :orderItemId AND COL_TABLE_PRICE IS 1 AND ( OI_BILLED_SITUATION_ABBREVIATION <= '6' AND OI_BILLED_SITUATION_ABBREVIATION <> '0' ) AND OI_COMPANY_ID = :subsidiaryId")
    suspend fun getOfferCodListOfOrderItem(orderId: String, orderItemId: String, subsidiaryId: String): List<String>

    @Query("SELECT COL_TABLE_PRICE FROM TB_ITEM WHERE OI_ORDER_OID = :orderId AND OI_PROD_OID = :orderItemId AND OI_SUBSIDIZED IS :subsidized AND OI_COMPANY_ID = :subsidiaryId")
    suspend fun getAllAmountInCartByItemId(orderId: String, orderItemId: String, subsidized: Boolean, subsidiaryId: String): Int

    @Query("SELECT OI_AMOUNT FROM TB_ITEM WHERE OI_ORDER_OID = :orderId AND OI_PROD_OID = :orderItemId AND OI_SUBSIDIZED = :subsidized AND OFFER_ID = :offerId")
    suspend fun getAmountByIdAndOrderId(orderId: String, orderItemId: String, offerId: String, subsidized: Boolean): Int

    /**
     * When nothing matches, SUM is NULL. NULL <> 0 is not true, so the ELSE branch returns 0.
     */
    @Query("SELECT CASE WHEN SUM(OI_AMOUNT) <> 0 THEN SUM(OI_AMOUNT) ELSE 0 END AS TOTAL_AMOUNT FROM TB_ITEM WHERE OI_ORDER_OID = :orderId AND OI_PROD_OID = :orderItemId AND OFFER_ID = :offerId")
    suspend fun getAmountFromOffer(orderItemId: String, offerId: String, orderId: String): Int

    @Query("SELECT I.* FROM TB_ITEM AS I JOIN ESCALATED_PRODUCTS AS E ON I.OI_PROD_OID = E.ESCALATED_PRO_PROD_ID AND I.OI_COMPANY_ID = E.ESCALATED_PRO_COMPANY_ID WHERE I.OI_ORDER_OID = :orderId AND I.ESCALATED = :escalatedId AND OI_COMPANY_ID = :subsidiaryId")
    suspend fun getItemsEscalatedInCart(orderId: String, subsidiaryId: String,escalatedId: String): List<OrderItem>

    @Query("SELECT * FROM TB_ITEM WHERE OI_SUBSIDIZED = 1 AND OI_ORDER_OID <> :currentOpenOrderId AND OI_CLIENT_ID = :clientId AND OI_COMPANY_ID = :subsidiaryId AND OFFER_ID = :offerId AND OI_BILLING_DATE BETWEEN :offerStartDate AND :offerFinalDate AND OI_PROD_OID IN (:orderItemsIdsInOfferBonusProduct) AND (OI_BILLED_SITUATION_ABBREVIATION <= '6' AND OI_BILLED_SITUATION_ABBREVIATION <> '0')")
    suspend fun getAllSubsidizedOrderItemsByOfferInOthersOrders(currentOpenOrderId: String, clientId: String, subsidiaryId: String, offerId: String, offerStartDate: Int, offerFinalDate: Int, orderItemsIdsInOfferBonusProduct: List<String?>): List<OrderItem>

    @Query("SELECT COUNT(*) FROM TB_ITEM WHERE OI_SUBSIDIZED = 0 AND OI_ORDER_OID = :orderId AND OI_COMPANY_ID = :subsidiaryId AND OI_PROD_OID IN (SELECT OI_PROD_OID FROM TB_ITEM WHERE OI_ORDER_OID = :orderId AND (OI_SUBSIDIZED = 0 AND OI_COMPANY_ID = :subsidiaryId) AND OFFER_ID = :offerId)")
    suspend fun getAmountActivatorsProductsInOrderByOfferId(orderId: String,offerId: String, subsidiaryId: String): Int

    @Query("SELECT SUM(OI_AMOUNT) FROM TB_ITEM WHERE OI_ORDER_OID = :orderId AND ESCALATED = :escalatedId AND OI_COMPANY_ID = :subsidiaryId")
    suspend fun getAmountItemsEscalatedProductInCartAsync(orderId: String, subsidiaryId: String,escalatedId: String): Int

    @Query("SELECT COUNT(*) FROM TB_ITEM WHERE OI_ORDER_OID = :orderId AND OI_COMPANY_ID = :subsidiaryId")
    suspend fun getCountProductsInCart(orderId: String, subsidiaryId: String): Int

    @Query("SELECT SUM(OI_TOTAL_PRICE) FROM TB_ITEM WHERE OI_ORDER_OID = :orderId AND OI_SUBSIDIZED = 0")
    suspend fun getTotalDiscounts(orderId: String): Double

    /**
     * This returns 0 when no item matches, instead of NULL.
     */
    @Query("SELECT CASE WHEN SUM(I.OI_SELECTED_PRICE * I.OI_AMOUNT) <> 0 THEN SUM(I.OI_SELECTED_PRICE * I.OI_AMOUNT) ELSE 0 END AS TOTAL_SELLING_PRICE FROM TB_ITEM AS I INNER JOIN TB_PEDIDO AS O ON O.ORD_ID = I.OI_ORDER_OID WHERE O.ORD_USER_LOGGED = I.OI_USER_ORDER AND O.ORD_ID = :orderId AND O.ORD_COMPANY_ID = I.OI_COMPANY_ID AND I.OFFER_ID = :offerId AND I.OI_SUBSIDIZED = 0 AND I.OI_COMPANY_ID = :subsidiaryId")
    suspend fun getTotalSellingPriceInCurrentOfferByOfferId(orderId: String, offerId: String, subsidiaryId: String): Double

    @Query("SELECT CASE WHEN SUM(OI_TABLE_PRICE * OI_ORD_AMOUNT) <> 0 THEN SUM(OI_TABLE_PRICE * OI_ORD_AMOUNT) ELSE 0 END AS TOTAL_TABLE_PRICE FROM TB_ITEM AS I INNER JOIN TB_PEDIDO AS O ON O.ORD_OID = I.OI_ORDER_OID WHERE I.OI_ORDER_OID = :orderId AND I.OFFER_ID = :offerId AND I.OI_SUBSIDIZED = 0 AND I.OI_COMPANY_ID = :subsidiaryId")
    suspend fun getTotalTablePriceWithPaymentConditionByOfferId(orderId: String, offerId: String, subsidiaryId: String): Double

    @Query("SELECT CASE WHEN SUM(I.COL_TABLE_PRICE * I.OI_AMOUNT) <> 0 THEN SUM(I.COL_TABLE_PRICE * I.OI_AMOUNT) ELSE 0 END AS TOTAL_TABLE_PRICE FROM TB_ITEM AS I INNER JOIN TB_PEDIDO AS O ON O.ORD_OID = I.OI_ORDER_OID WHERE O.ORD_ID = :orderId AND O.ORD_USER_LOGGED = I.OI_USER_ORDER AND O.ORD_COMPANY_ID = I.OI_COMPANY_ID AND I.OI_BILLED_SITUATION_ABBREVIATION IS NULL AND (I.OI_BILLED_SITUATION_ABBREVIATION <= '6' AND I.OI_BILLED_SITUATION_ABBREVIATION <> '0')")
    suspend fun getItemTotalPriceWithPaymentCondition(orderId: String): Double

    /**
     * SQLite evaluates every right-hand side against the row as it was before this UPDATE. So
     * OI_TOTAL_PRICE uses the old OI_SELECTED_PRICE and the old OI_DISCOUNT_VALUE. For example, an
     * old price of 10, amount 3 and discount 5 give 25, even if sellingPrice changes. OR IGNORE
     * makes a constraint conflict skip the row, and the call then returns 0.
     */
    @Query("UPDATE OR IGNORE TB_ITEM SET COL_TABLE_PRICE = :tablePriceWithPaymentCondition, OI_TABLE_PRICE = :tablePrice, OI_SUBSIDIZED = :subsidized, OI_DISCOUNT_PERCENTAGE = :discountPercentage, OI_SELECTED_PRICE = :sellingPrice, OI_DISCOUNT_VALUE = :discountValue, OI_TOTAL_DISCOUNT = :totalDiscount, OI_TOTAL_PRICE = (OI_SELECTED_PRICE * OI_AMOUNT) - OI_DISCOUNT_VALUE, OI_BILLED_SITUATION_ABBREVIATION = NULL, OFFER_ID = :offerId, OI_SENT = :sent, OI_CLOSED = :inOffer, OI_BILLING_AMOUNT = :billedAmount, OI_COMPANY_ID = :subsidiaryId, SAVED_OFFER_ID = :savedOfferId, OI_DELETED = :deleted WHERE OI_ORDER_OID = :orderId and OI_OID = :orderItemId")
    suspend fun recalculateItemInCurrentOrder(
        orderId: String,
        orderItemId: String,
        subsidiaryId: String,
        subsidized: Boolean,
        tablePrice: Double,
        tablePriceWithPaymentCondition: Double,
        discountPercentage: Double,
        sellingPrice: Double,
        discountValue: Double,
        totalDiscount: Double,
        offerId: String,
        sent: Boolean,
        inOffer: Boolean,
        billedAmount: Int,
        savedOfferId: String,
        deleted: Boolean
    ): Int

    /**
     * This is a soft delete. It flags only items that are unsent, open and never billed.
     */
    @Query("UPDATE TB_ITEM SET OI_DELETED = 1 WHERE OI_ORDER_OID = :orderId AND (OI_COMPANY_ID = :subsidiaryId AND OI_SENT = 0 AND OI_CLOSED = 0 AND OI_BILLING_DATE IS NULL)")
    suspend fun markItemsForDeletion(orderId: String, subsidiaryId: String)

    /**
     * This removes the rows with OI_SUBSIDIZED = 0 for this offer and returns how many were
     * deleted.
     */
    @Query("DELETE FROM TB_ITEM WHERE OI_ORDER_OID = :orderId AND OFFER_ID = :offerId AND OI_SUBSIDIZED = 0 AND OI_COMPANY_ID = :subsidiaryId")
    suspend fun safeDeleteSubsidizedItemByOfferId(orderId: String, offerId: String, subsidiaryId: String): Int

    @Query("SELECT COUNT(DISTINCT OFF_PROD_ISSUED) FROM TB_OFF_PRODUCTS INNER JOIN TB_ITEM ON OI_PROD_OID = OFF_PROD_ISSUED WHERE OFF_PROD_ENABLE <> '0' AND OI_ORDER_OID = :orderId AND OI_COMPANY_ID = :subsidiaryId")
    suspend fun countActivatorProductsInCart(orderId: String, subsidiaryId: String): Int

    @Query("SELECT OFF_PROD_OFFER_ID FROM TB_OFF_PRODUCTS INNER JOIN TB_ITEM ON OI_PROD_OID = OFF_PROD_ISSUED WHERE OFF_PROD_ENABLE <> '0' AND OI_ORDER_OID = :orderId AND OI_COMPANY_ID = :subsidiaryId GROUP BY OFF_PROD_OFFER_ID")
    suspend fun getAllOffersIdWithActivatorsProductsInCart(subsidiaryId: String, orderId: String): List<String>

    /**
     * The result is the number of products defined for the offer minus the distinct listed
     * products already in the cart. For example, 4 defined and 3 present give 1, and 0 means all
     * are present. Listing products outside the offer can push the result below zero.
     */
    @Query("SELECT (SELECT COUNT(DISTINCT OFF_PROD_ISSUED) FROM TB_OFF_PRODUCTS WHERE OFF_PROD_OFFER_ID = :offerId) - (SELECT COUNT(DISTINCT OI_PROD_OID) FROM TB_ITEM WHERE OI_ORDER_OID = :orderId AND OI_PROD_OID IN (:orderItemsIds)) AS OUT_PRODUCTS_AMOUNT")
    suspend fun getActivatorProductCountInCart(orderId: String, orderItemsIds: List<String?>, offerId: String?): Int

    @Query("SELECT I.OI_BILLED_SITUATION_ABBREVIATION FROM TB_ITEM AS I JOIN TB_PEDIDO AS O ON I.OI_ORDER_OID = O.ORD_OID WHERE O.ORD_COMPANY_ID = I.OI_COMPANY_ID AND O.ORD_CLIENT_ID = :clientId AND I.OI_CLIENT_ID = :clientId AND I.OI_BILLING_REGISTER_COD = :productId AND I.OI_BILLED_SITUATION_ABBREVIATION <= '6' AND I.OI_BILLED_SITUATION_ABBREVIATION <> '0' AND I.OI_BILLED_SITUATION_ABBREVIATION IS NOT NULL")
    suspend fun billedForSelectedClient(productId: String, clientId: String): Boolean

    @Query("SELECT I.OI_BILLED_SITUATION_ABBREVIATION FROM TB_ITEM AS I JOIN TB_PEDIDO AS O ON I.OI_ORDER_OID = O.ORD_OID WHERE O.ORD_COMPANY_ID = I.OI_COMPANY_ID AND O.ORD_CLIENT_ID = :clientId AND I.OI_CLIENT_ID <> :clientId AND I.OI_BILLING_REGISTER_COD = :productId AND I.OI_BILLED_SITUATION_ABBREVIATION <= '6' AND I.OI_BILLED_SITUATION_ABBREVIATION <> '0' AND I.OI_BILLED_SITUATION_ABBREVIATION IS NOT NULL")
    suspend fun billedForOtherClients(productId: String, clientId: String): Boolean

    @Query("SELECT I.OI_BILLED_SITUATION_ABBREVIATION FROM TB_ITEM AS I JOIN TB_PEDIDO AS O ON I.OI_ORDER_OID = O.ORD_OID WHERE O.ORD_COMPANY_ID = I.OI_COMPANY_ID AND O.ORD_CLIENT_ID = :clientId AND I.OI_CLIENT_ID = :clientId AND I.OI_BILLING_REGISTER_COD = :productId AND I.OI_BILLING_DATE IS NOT NULL AND I.OI_BILLED_SITUATION_ABBREVIATION <> '9' AND I.OI_BILLED_SITUATION_ABBREVIATION <> '6' AND I.OI_BILLED_SITUATION_ABBREVIATION IS NOT NULL AND I.OI_BILLING_DATE LIKE strftime(:currentMonth, 'now', 'localtime') || '%'")
    suspend fun billedForSelectedClientMonth(productId: String, clientId: String, currentMonth: String?): Boolean

    @Query("SELECT I.OI_BILLED_SITUATION_ABBREVIATION FROM TB_ITEM AS I JOIN TB_PEDIDO AS O ON I.OI_ORDER_OID = O.ORD_OID WHERE O.ORD_COMPANY_ID = I.OI_COMPANY_ID AND O.ORD_CLIENT_ID = :clientId AND I.OI_CLIENT_ID <> :clientId AND I.OI_BILLING_REGISTER_COD = :productId AND I.OI_BILLING_DATE IS NOT NULL AND I.OI_BILLED_SITUATION_ABBREVIATION <> '9' AND I.OI_BILLED_SITUATION_ABBREVIATION <> '6' AND I.OI_BILLED_SITUATION_ABBREVIATION IS NOT NULL AND I.OI_BILLING_DATE LIKE strftime(:currentMonth, 'now', 'localtime') || '%'")
    suspend fun billedForOtherClientsMonth(productId: String, clientId: String, currentMonth: String?): Boolean

    @Query("DELETE FROM TB_ITEM WHERE OI_SENT = 1 AND OI_CLOSED = 1")
    suspend fun deleteSentAndClose()

    @Query("DELETE FROM TB_ITEM WHERE OI_COMPANY_ID = :subsidiaryId AND OI_ORDER_OID IN (:ordersIdList) AND OI_SENT = 0 AND OI_CLOSED = 1")
    suspend fun deletedAllOpenOrderByOrdersIdList(ordersIdList: List<String>, subsidiaryId: String): Int

    @Query("DELETE FROM TB_ITEM WHERE OI_SENT = 1 AND OI_CLOSED = 1")
    suspend fun deleteAllClose()

    @Query("SELECT SUM(OI_TOTAL_PRICE) FROM TB_ITEM WHERE OI_ORDER_OID = :orderId")
    suspend fun getItemTotalPrice(orderId: String): Double

    @Query("SELECT SUM(OI_SELECTED_PRICE * OI_AMOUNT) FROM TB_ITEM WHERE OI_ORDER_OID = :orderId AND OI_SUBSIDIZED = 0 AND ESCALATED IS NULL")
    suspend fun getItemTotalPriceWithCheckSellingPriceIsZero(orderId: String): Double

    @Query("SELECT SUM(OI_SELECTED_PRICE * OI_AMOUNT) FROM TB_ITEM WHERE OI_ORDER_OID = :orderId AND OI_SUBSIDIZED = 1")
    suspend fun getItemSubsidizedTotalSellingPrice(orderId: String): Double

    /**
     * Each item is priced by its selected price when that is nonzero. Otherwise it uses the table
     * price times OI_ORD_AMOUNT when OFFER_SIZE > 0, and the table price times OI_AMOUNT in all
     * other cases. For example, a selected price of 0, table price of 2.0, OFFER_SIZE 1 and
     * ORD_AMOUNT 6 give 12.0.
     */
    @Query("SELECT SUM(CASE WHEN OI_SELECTED_PRICE <> 0 THEN (OI_SELECTED_PRICE * OI_AMOUNT) WHEN OFFER_SIZE > 0 THEN OI_TABLE_PRICE * OI_ORD_AMOUNT ELSE OI_TABLE_PRICE * OI_AMOUNT END) AS OI_SELECTED_PRICE FROM TB_ITEM WHERE OI_PROD_OID IN (:orderItemsIds) AND OFFER_ID = :offerId AND OI_ORDER_OID = :orderId AND OI_SUBSIDIZED = :subsidized AND OI_SENT = 0 AND OI_CLOSED = 0")
    suspend fun getTotalSumInChartOfItems(orderItemsIds: List<String>, offerId: String, orderId: String, subsidized: Boolean): Double

    @Query("SELECT SUM(OI_SELECTED_PRICE * OI_AMOUNT) FROM TB_ITEM WHERE OI_PROD_OID IN (:orderItemsIds) AND OI_ORDER_OID = :orderId AND OI_SUBSIDIZED = :subsidized AND ESCALATED IS NULL")
    suspend fun getTotalSumInChartOfItems(orderItemsIds: List<String>, orderId: String, subsidized: Boolean): Double

    @Query("SELECT OI_COMMISSION_VALUE FROM TB_ITEM WHERE OI_COMPANY_ID = :subsidiaryId AND OI_ORDER_OID = :orderId AND OI_SENT = 0 AND OI_CLOSED = 0")
    suspend fun getValueCommissionInCurrentOrder(orderId: String, subsidiaryId: String): Double

    @Query("SELECT * FROM TB_ITEM WHERE OI_PROD_OID IN (:orderItemsIds) AND OI_ORDER_OID = :orderId AND OI_COMPANY_ID = :subsidiaryId AND OI_SUBSIDIZED = 0 AND OI_SELECTED_PRICE > 0")
    suspend fun getItemsFromOrderItemsIds(orderItemsIds: List<String>, orderId: String, subsidiaryId: String): List<OrderItem>

    /**
     * COALESCE maps a NULL id to ''.
     */
    @Query("SELECT COALESCE(OI_PROD_OID, '') FROM TB_ITEM WHERE OI_PROD_OID IN (:productIds) AND OI_ORDER_OID = :orderId AND OI_COMPANY_ID = :subsidiaryId AND OI_SUBSIDIZED = 0 AND OI_SELECTED_PRICE > 0")
    suspend fun getOrderItemsIdsFromProductIds(productIds: List<String>, orderId: String, subsidiaryId: String): List<String>

    @Query("SELECT DISTINCT OFFER_ID FROM TB_ITEM WHERE OI_PROD_OID = :orderItemId AND OI_SELECTED_PRICE = 0 AND OI_SUBSIDIZED = :subsidized AND OI_COMPANY_ID = :subsidiaryId AND OI_ORDER_OID = :orderId")
    suspend fun getOfferIdsInCartThisOrderItem(orderId: String, orderItemId: String, subsidiaryId: String, subsidized: Boolean): List<String>

    @Query("SELECT DISTINCT OFFER_ID FROM TB_ITEM WHERE OI_PROD_OID = :orderItemId  AND OI_COMPANY_ID = :subsidiaryId AND OI_ORDER_OID = :orderId")
    suspend fun getItemOfferIdInCart(orderId: String, orderItemId: String, subsidiaryId: String): String?

    /**
     * The client's latest item of this product in the subsidiary; its billedAmount tells how much
     * of a suggested quantity was already billed.
     */
    @Query("SELECT OI.* FROM OrderItem OI INNER JOIN `Order` O ON O.orderId = OI.orderId AND O.subsidiaryId = OI.subsidiaryId WHERE O.clientId = :clientId AND OI.subsidiaryId = :subsidiaryId AND OI.orderItemId = :productId AND OI.deleted = 0 ORDER BY OI.createAt DESC LIMIT 1")
    suspend fun getOrderItemInSuggestion(clientId: String, subsidiaryId: String, productId: String): OrderItem?
}
