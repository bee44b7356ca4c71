/*
 * Queries OrderItem rows, where orderItemId holds a product id, as the joins on
 * EscalatedProduct.productId and OfferActivatorProduct.productId show. Most cart queries stay
 * inside one orderId and subsidiaryId and split rows by subsidized, with offerId tying a row to an
 * offer. History queries join `Order` on the orderId and subsidiaryId pair and skip
 * orderSituationType 9. Sync goes through safeSyncInsertWithDeleteSendAndClose, whose delete reads
 * the Order table, so what it removes depends on the Order rows present when it runs.
 */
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
 * Room DAO for OrderItem. Sent, deleted and subsidized markers are stored as 0 or 1.
 */
@Dao
interface OrderItemDao {
    /**
     * IGNORE skips rows whose key already exists and keeps the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(vararg orderItems: OrderItem)

    // Drops the already sent and closed items before storing the synced ones
    @Transaction
    suspend fun safeSyncInsertWithDeleteSendAndClose(orderItems: Array<OrderItem>) {
        // The subquery picks the orders that are sent and closed in `Order` at the moment it runs,
        // so whether the order sync ran before this changes which items go.
        deleteSentAndClose()
        // Items the delete leaves keep their local version when a synced item has the same key,
        // because insert ignores conflicts.
        insert(*orderItems)
    }

    /**
     * Rows are matched by primary key, and the call returns how many changed.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    suspend fun update(vararg orderItems: OrderItem): Int

    @Delete
    suspend fun delete(vararg orderItems: OrderItem)

    @Query("DELETE FROM OrderItem")
    suspend fun deleteAll()

    @Query("SELECT * FROM OrderItem")
    suspend fun getAll(): List<OrderItem>

    /**
     * Only sent items of closed orders count, and canceled orders (type 9) are excluded.
     */
    @Query("SELECT I.orderId, O.clientId, I.orderItemId FROM OrderItem AS I JOIN `Order` AS O ON O.orderId = I.orderId AND O.subsidiaryId = I.subsidiaryId WHERE O.orderSituationType <> 9 AND O.billingDate BETWEEN :startFortnight AND :endFortnight AND I.orderItemId = :productId AND I.sent = 1 AND O.close = 1 AND I.subsidiaryId = :subsidiaryId")
    suspend fun getOrderItemsListHasSellInFortnight(productId: String, subsidiaryId: String, startFortnight: String, endFortnight: String): List<OrderItemBilling>

    /**
     * This has the same shape as the fortnight query above, but with no billingDate filter, so it
     * spans all stored history of the subsidiary. Null entries in productsIds never match IN.
     */
    @Query("SELECT I.orderId, O.clientId, I.orderItemId FROM OrderItem AS I JOIN `Order` AS O ON O.orderId = I.orderId AND O.subsidiaryId = I.subsidiaryId WHERE O.orderSituationType <> 9 AND I.orderItemId IN (:productsIds) AND I.sent = 1 AND O.close = 1 AND I.subsidiaryId = :subsidiaryId")
    suspend fun getAllBilletIntoCurrentFortnightList(productsIds: List<String?>, subsidiaryId: String): List<OrderItemBilling>

    /**
     * strftime formats the current local time with the pattern passed in, and LIKE then matches it
     * as a prefix of the order's billingDate. A year-month pattern therefore matches every billing
     * date in the current month. A null pattern gives NULL, which matches nothing.
     */
    @Query("SELECT I.orderId, O.clientId, I.orderItemId FROM OrderItem AS I JOIN `Order` AS O ON O.orderId = I.orderId AND O.subsidiaryId = I.subsidiaryId WHERE O.orderSituationType <> 9 AND I.orderItemId IN (:productIds) AND I.sent = 1 AND O.close = 1 AND I.subsidiaryId = :subsidiaryId AND O.billingDate LIKE strftime(:currentMonth, 'now', 'localtime') || '%'")
    suspend fun getAllBilledIntoCurrentMonthList(productIds: List<String?>, subsidiaryId: String, currentMonth: String?): List<OrderItemBilling>

    /**
     * Room binds subsidized as 1 or 0; sent and deleted rows are returned too.
     */
    @Query("SELECT * FROM OrderItem WHERE orderId = :orderId AND subsidiaryId = :subsidiaryId AND subsidized = :subsidized")
    suspend fun getItemsListWithoutDistinctPerOffer(orderId: String, subsidiaryId: String, subsidized: Boolean): List<OrderItem>

    /**
     * In SQLite, the bare columns next to MIN(createAt) come from the earliest item in each offerId
     * group. The result is one representative item per offer.
     */
    @Query("SELECT MIN(createAt), * FROM OrderItem WHERE orderId = :orderId AND subsidized = 0 AND subsidiaryId = :subsidiaryId GROUP BY offerId")
    suspend fun getItemsWithOfferInCart(subsidiaryId: String,orderId: String): List<OrderItem>

    /**
     * Non-subsidized rows (0) come before subsidized ones (1); within each group the order is
     * unspecified.
     */
    @Query("SELECT * FROM OrderItem WHERE orderId = :orderId AND subsidiaryId = :subsidiaryId ORDER BY subsidized")
    suspend fun getItemsOrderBySubsidized(subsidiaryId: String, orderId: String): List<OrderItem>

    /**
     * Only unsent rows, non-subsidized first, then by ascending tablePriceWithPaymentCondition;
     * the SQL does no grouping.
     */
    @Query("SELECT * FROM OrderItem WHERE orderId = :orderId AND subsidiaryId = :subsidiaryId AND sent = 0 ORDER BY subsidized, tablePriceWithPaymentCondition ASC")
    suspend fun getAllOrderedBySubsidizedAndGroupConcatOfferId(subsidiaryId: String, orderId: String): List<OrderItem>

    /**
     * This is a hard delete of every subsidized row of the order, whatever its offer or sent
     * state.
     */
    @Query("DELETE FROM OrderItem WHERE orderId = :orderId AND subsidized = 1 AND subsidiaryId = :subsidiaryId")
    suspend fun deleteAllSubsidized(orderId: String, subsidiaryId: String)

    /**
     * IS works like = for these non-null arguments but also treats NULL as equal to NULL. If
     * several rows match, LIMIT 1 takes any one of them.
     */
    @Query("SELECT * FROM OrderItem WHERE orderId = :orderId AND orderItemId = :orderItemId AND subsidized IS :subsidized AND offerId IS :offerId AND subsidiaryId = :subsidiaryId LIMIT 1")
    suspend fun getByIdAndOrderId(orderItemId: String, orderId: String, subsidized: Boolean, offerId: String, subsidiaryId: String): OrderItem?

    @Query("SELECT * FROM OrderItem WHERE orderId = :orderId AND orderItemId = :orderItemId AND subsidized IS :subsidized AND offerId NOT IN (:offerId) AND subsidiaryId = :subsidiaryId ORDER BY createAt ASC LIMIT 1")
    suspend fun getFirstItemInCartByDistinctOfferId(orderId: String, orderItemId: String, subsidized: Boolean, offerId: String, subsidiaryId: String): OrderItem?

    @Query("SELECT CASE WHEN COUNT(orderItemId) > 1 THEN 1 ELSE 0 END FROM OrderItem WHERE orderId = :orderId AND orderItemId = :orderItemId AND subsidized = 0 AND subsidiaryId = :subsidiaryId")
    suspend fun quantityOfTheSameProductAndNonSubsidizedInCart(orderId: String, orderItemId: String, subsidiaryId: String): Int

    /**
     * NOT IN with a single value acts as <>, and rows whose offerId is NULL drop out. Room keeps
     * only the first DISTINCT value, with no ORDER BY deciding which; the result is null when none
     * match.
     */
    @Query("SELECT DISTINCT offerId FROM OrderItem WHERE orderId = :orderId AND orderItemId = :orderItemId AND subsidized IS :subsidized AND offerId NOT IN (:offerId) AND subsidiaryId = :subsidiaryId")
    suspend fun getFirstOfferIdInCartByItemIdAndNotInOfferId(orderId: String, orderItemId: String, subsidized: Boolean, offerId: String, subsidiaryId: String): String?

    @Query("SELECT sellingPrice FROM OrderItem WHERE orderId = :orderId AND orderItemId = :orderItemId AND subsidized IS :subsidized AND subsidiaryId = :subsidiaryId ORDER BY createAt ASC LIMIT 1")
    suspend fun getFirstSellingPriceInCartByItemId(orderId: String, orderItemId: String, subsidized: Boolean, subsidiaryId: String): Double?

    @Query("SELECT COALESCE(SUM(billedAmount), 0) FROM OrderItem WHERE orderId = :orderId AND orderItemId = :orderItemId AND subsidized IS :subsidized AND offerId NOT IN (:offerId) AND subsidiaryId = :subsidiaryId")
    suspend fun getAllAmountInCartByItemIdAndNotInOfferId(orderId: String, orderItemId: String, subsidized: Boolean, offerId: String, subsidiaryId: String): Int?

    @Query("SELECT offerId FROM OrderItem WHERE orderId = :orderId AND orderItemId = :orderItemId AND offerId <> '' AND subsidiaryId = :subsidiaryId")
    suspend fun getOfferCodListOfOrderItem(orderId: String, orderItemId: String, subsidiaryId: String): List<String>

    /**
     * COALESCE turns an empty match into 0 rather than null; rows flagged deleted still add to the
     * sum.
     */
    @Query("SELECT COALESCE(SUM(billedAmount), 0) FROM OrderItem WHERE orderId = :orderId AND orderItemId = :orderItemId AND subsidized IS :subsidized AND subsidiaryId = :subsidiaryId")
    suspend fun getAllAmountInCartByItemId(orderId: String, orderItemId: String, subsidized: Boolean, subsidiaryId: String): Int?

    @Query("SELECT billedAmount FROM OrderItem WHERE orderId = :orderId AND orderItemId = :orderItemId AND subsidized = :subsidized AND offerId = :offerId")
    suspend fun getAmountByIdAndOrderId(orderId: String, orderItemId: String, offerId: String, subsidized: Boolean): Int?

    @Query("SELECT CASE WHEN SUM(billedAmount) <> 0 THEN SUM(billedAmount) ELSE 0 END AS TOTAL_AMOUNT FROM OrderItem WHERE orderId = :orderId AND orderItemId = :orderItemId AND offerId = :offerId")
    suspend fun getAmountFromOffer(orderItemId: String, offerId: String, orderId: String): Int?

    @Query("SELECT I.* FROM OrderItem AS I JOIN EscalatedProduct AS E ON I.orderItemId = E.productId AND I.subsidiaryId = E.subsidiaryId WHERE I.orderId = :orderId AND E.escalatedId = :escalatedId AND I.subsidiaryId = :subsidiaryId")
    suspend fun getItemsEscalatedInCart(orderId: String, subsidiaryId: String,escalatedId: String): List<OrderItem>

    /**
     * Looks in the client's other orders: the current order is excluded by id and canceled orders
     * (type 9) are skipped. A row counts only if billingDate lies in the offer window and the
     * product is in orderItemsIdsInOfferBonusProduct.
     */
    @Query("SELECT I.* FROM OrderItem AS I JOIN `Order` AS O ON O.orderId = I.orderId AND O.subsidiaryId = I.subsidiaryId WHERE I.subsidized = 1 AND I.orderId <> :currentOpenOrderId AND O.clientId = :clientId AND I.subsidiaryId = :subsidiaryId AND I.offerId = :offerId AND O.billingDate BETWEEN :offerStartDate AND :offerFinalDate AND I.orderItemId IN (:orderItemsIdsInOfferBonusProduct) AND O.orderSituationType <> 9")
    suspend fun getAllSubsidizedOrderItemsByOfferInOthersOrders(currentOpenOrderId: String, clientId: String, subsidiaryId: String, offerId: String, offerStartDate: Int, offerFinalDate: Int, orderItemsIdsInOfferBonusProduct: List<String?>): List<OrderItem>

    /**
     * Counts non-subsidized rows of the order whose product appears in at least one non-subsidized
     * row with this offerId, whatever offer the counted row has. Example: product P in two rows,
     * one with offer X and one without, plus product Q without an offer: offerId X gives 2.
     */
    @Query("SELECT COUNT(*) FROM OrderItem WHERE subsidized = 0 AND orderId = :orderId AND subsidiaryId = :subsidiaryId AND orderItemId IN (SELECT orderItemId FROM OrderItem WHERE orderId = :orderId AND (subsidized = 0 AND subsidiaryId = :subsidiaryId) AND offerId = :offerId)")
    suspend fun getAmountActivatorsProductsInOrderByOfferId(orderId: String,offerId: String, subsidiaryId: String): Int

    /**
     * Sums the quantities of cart items whose product belongs to the escalated group; null when
     * none do.
     */
    @Query("SELECT SUM(I.billedAmount) FROM OrderItem AS I JOIN EscalatedProduct AS E ON I.orderItemId = E.productId AND I.subsidiaryId = E.subsidiaryId WHERE I.orderId = :orderId AND E.escalatedId = :escalatedId AND I.subsidiaryId = :subsidiaryId")
    suspend fun getAmountItemsEscalatedProductInCartAsync(orderId: String, subsidiaryId: String,escalatedId: String): Int?

    // A line set to zero stays as a deleted row; it is not in the cart.
    @Query("SELECT COUNT(*) FROM OrderItem WHERE orderId = :orderId AND subsidiaryId = :subsidiaryId AND deleted = 0")
    suspend fun getCountProductsInCart(orderId: String, subsidiaryId: String): Int

    /**
     * There is no subsidiary filter; deleted rows are summed too, subsidized ones are not.
     */
    @Query("SELECT SUM(totalDiscount) FROM OrderItem WHERE orderId = :orderId AND subsidized = 0")
    suspend fun getTotalDiscounts(orderId: String): Double?

    @Query("SELECT CASE WHEN SUM(sellingPrice * billedAmount) <> 0 THEN SUM(sellingPrice * billedAmount) ELSE 0 END AS TOTAL_SELLING_PRICE FROM OrderItem WHERE orderId = :orderId AND offerId = :offerId AND subsidized = 0 AND subsidiaryId = :subsidiaryId")
    suspend fun getTotalSellingPriceInCurrentOfferByOfferId(orderId: String, offerId: String, subsidiaryId: String): Double?

    @Query("SELECT CASE WHEN SUM(tablePriceWithPaymentCondition * billedAmount) <> 0 THEN SUM(tablePriceWithPaymentCondition * billedAmount) ELSE 0 END AS TOTAL_TABLE_PRICE FROM OrderItem WHERE orderId = :orderId AND offerId = :offerId AND subsidized = 0 AND subsidiaryId = :subsidiaryId")
    suspend fun getTotalTablePriceWithPaymentConditionByOfferId(orderId: String, offerId: String, subsidiaryId: String): Double?

    @Query("SELECT CASE WHEN SUM(tablePriceWithPaymentCondition * billedAmount) <> 0 THEN SUM(tablePriceWithPaymentCondition * billedAmount) ELSE 0 END AS TOTAL_TABLE_PRICE FROM OrderItem WHERE orderId = :orderId AND deleted = 0")
    suspend fun getItemTotalPriceWithPaymentCondition(orderId: String): Double?

    /**
     * The row is found by its saved offer id, and offerId is then set to the new one. OR IGNORE
     * makes a constraint conflict skip the row, and the call then returns 0.
     */
    @Query("UPDATE OR IGNORE OrderItem SET tablePriceWithPaymentCondition = :tablePriceWithPaymentCondition, tablePrice = :tablePrice, subsidized = :subsidized, discountPercentage = :discountPercentage, sellingPrice = :sellingPrice, discountValue = :discountValue, totalDiscount = :totalDiscount, offerId = :offerId, sent = :sent, inOffer = :inOffer, billedAmount = :billedAmount, subsidiaryId = :subsidiaryId, deleted = :deleted WHERE orderId = :orderId AND orderItemId = :orderItemId AND offerId = :savedOfferId")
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
     * This is a soft delete. It flags only items that are unsent.
     */
    @Query("UPDATE OrderItem SET deleted = 1 WHERE orderId = :orderId AND subsidiaryId = :subsidiaryId AND sent = 0")
    suspend fun markItemsForDeletion(orderId: String, subsidiaryId: String)

    /**
     * This removes the subsidized rows for this offer and returns how many were deleted.
     */
    @Query("DELETE FROM OrderItem WHERE orderId = :orderId AND offerId = :offerId AND subsidized = 1 AND subsidiaryId = :subsidiaryId")
    suspend fun safeDeleteSubsidizedItemByOfferId(orderId: String, offerId: String, subsidiaryId: String): Int

    /**
     * Counts each activator product in the cart once, across all offers. Example: A and B are
     * activators and the cart holds A twice and B once, which gives 2.
     */
    @Query("SELECT COUNT(DISTINCT A.productId) FROM OfferActivatorProduct AS A INNER JOIN OrderItem AS I ON I.orderItemId = A.productId AND I.subsidiaryId = A.subsidiaryId WHERE I.orderId = :orderId AND I.subsidiaryId = :subsidiaryId")
    suspend fun countActivatorProductsInCart(orderId: String, subsidiaryId: String): Int

    /**
     * GROUP BY lists each offer once when any of its activator products is in the cart.
     */
    @Query("SELECT A.offerId FROM OfferActivatorProduct AS A INNER JOIN OrderItem AS I ON I.orderItemId = A.productId AND I.subsidiaryId = A.subsidiaryId WHERE I.orderId = :orderId AND I.subsidiaryId = :subsidiaryId GROUP BY A.offerId")
    suspend fun getAllOffersIdWithActivatorsProductsInCart(subsidiaryId: String, orderId: String): List<String>

    /**
     * Takes the distinct activators of the offer minus the distinct listed ids present in the
     * order. The second count does not check that those ids belong to the offer or the subsidiary,
     * so the result can go below 0. Example: 3 activators and 2 listed ids in the cart give 1; 2
     * activators and 3 ids give -1. A null offerId matches no activator, so the first count is 0.
     */
    @Query("SELECT (SELECT COUNT(DISTINCT productId) FROM OfferActivatorProduct WHERE offerId = :offerId) - (SELECT COUNT(DISTINCT orderItemId) FROM OrderItem WHERE orderId = :orderId AND orderItemId IN (:orderItemsIds)) AS OUT_PRODUCTS_AMOUNT")
    suspend fun getActivatorProductCountInCart(orderId: String, orderItemsIds: List<String?>, offerId: String?): Int

    /**
     * True when this client has a sent, non-canceled order with a non-empty billingDate that holds
     * the product, in any subsidiary; a NULL billingDate fails <> ''.
     */
    @Query("SELECT COUNT(*) > 0 FROM OrderItem AS I JOIN `Order` AS O ON O.orderId = I.orderId AND O.subsidiaryId = I.subsidiaryId WHERE O.clientId = :clientId AND I.orderItemId = :productId AND O.sent = 1 AND O.orderSituationType <> 9 AND O.billingDate <> ''")
    suspend fun billedForSelectedClient(productId: String, clientId: String): Boolean

    /**
     * Mirrors billedForSelectedClient for every other client.
     */
    @Query("SELECT COUNT(*) > 0 FROM OrderItem AS I JOIN `Order` AS O ON O.orderId = I.orderId AND O.subsidiaryId = I.subsidiaryId WHERE O.clientId <> :clientId AND I.orderItemId = :productId AND O.sent = 1 AND O.orderSituationType <> 9 AND O.billingDate <> ''")
    suspend fun billedForOtherClients(productId: String, clientId: String): Boolean

    /**
     * Works like billedForSelectedClient, but billingDate must start with the current local time
     * formatted by currentMonth, as in getAllBilledIntoCurrentMonthList.
     */
    @Query("SELECT COUNT(*) > 0 FROM OrderItem AS I JOIN `Order` AS O ON O.orderId = I.orderId AND O.subsidiaryId = I.subsidiaryId WHERE O.clientId = :clientId AND I.orderItemId = :productId AND O.sent = 1 AND O.orderSituationType <> 9 AND O.billingDate LIKE strftime(:currentMonth, 'now', 'localtime') || '%'")
    suspend fun billedForSelectedClientMonth(productId: String, clientId: String, currentMonth: String?): Boolean

    /**
     * Other clients' counterpart of billedForSelectedClientMonth.
     */
    @Query("SELECT COUNT(*) > 0 FROM OrderItem AS I JOIN `Order` AS O ON O.orderId = I.orderId AND O.subsidiaryId = I.subsidiaryId WHERE O.clientId <> :clientId AND I.orderItemId = :productId AND O.sent = 1 AND O.orderSituationType <> 9 AND O.billingDate LIKE strftime(:currentMonth, 'now', 'localtime') || '%'")
    suspend fun billedForOtherClientsMonth(productId: String, clientId: String, currentMonth: String?): Boolean

    /**
     * The items must be sent themselves too, so unsent rows of a sent and closed order remain.
     */
    @Query("DELETE FROM OrderItem WHERE sent = 1 AND orderId IN (SELECT orderId FROM `Order` WHERE sent = 1 AND close = 1)")
    suspend fun deleteSentAndClose()

    /**
     * Removes the unsent items of the listed orders; an empty list matches nothing and returns 0.
     * OrderDao.deletedAllOpenOrder takes the same kind of id list for the order rows.
     */
    @Query("DELETE FROM OrderItem WHERE subsidiaryId = :subsidiaryId AND orderId IN (:ordersIdList) AND sent = 0")
    suspend fun deletedAllOpenOrderByOrdersIdList(ordersIdList: List<String>, subsidiaryId: String): Int

    /**
     * Runs the same statement as deleteSentAndClose.
     */
    @Query("DELETE FROM OrderItem WHERE sent = 1 AND orderId IN (SELECT orderId FROM `Order` WHERE sent = 1 AND close = 1)")
    suspend fun deleteAllClose()

    /**
     * Adds every row of the order, subsidized and deleted ones included, with no subsidiary
     * filter. Example: 3 x 4.0 with a discount of 2 adds 10.
     */
    @Query("SELECT SUM(sellingPrice * billedAmount - discountValue) FROM OrderItem WHERE orderId = :orderId")
    suspend fun getItemTotalPrice(orderId: String): Double?

    @Query("SELECT SUM(sellingPrice * billedAmount) FROM OrderItem WHERE orderId = :orderId AND subsidized = 0")
    suspend fun getItemTotalPriceWithCheckSellingPriceIsZero(orderId: String): Double?

    @Query("SELECT SUM(sellingPrice * billedAmount) FROM OrderItem WHERE orderId = :orderId AND subsidized = 1")
    suspend fun getItemSubsidizedTotalSellingPrice(orderId: String): Double?

    /**
     * Each item is priced by its selling price when that is nonzero, otherwise by its table price.
     */
    @Query("SELECT SUM(CASE WHEN sellingPrice <> 0 THEN sellingPrice * billedAmount ELSE tablePrice * billedAmount END) AS total FROM OrderItem WHERE orderItemId IN (:orderItemsIds) AND offerId = :offerId AND orderId = :orderId AND subsidized = :subsidized AND sent = 0")
    suspend fun getTotalSumInChartOfItems(orderItemsIds: List<String>, offerId: String, orderId: String, subsidized: Boolean): Double

    /**
     * This overload takes no offerId and has no sent filter. It uses sellingPrice as stored, so
     * rows priced 0 add nothing.
     */
    @Query("SELECT SUM(sellingPrice * billedAmount) FROM OrderItem WHERE orderItemId IN (:orderItemsIds) AND orderId = :orderId AND subsidized = :subsidized")
    suspend fun getTotalSumInChartOfItems(orderItemsIds: List<String>, orderId: String, subsidized: Boolean): Double

    /**
     * Covers unsent items only; null when none match.
     */
    @Query("SELECT SUM(valueCommission) FROM OrderItem WHERE subsidiaryId = :subsidiaryId AND orderId = :orderId AND sent = 0")
    suspend fun getValueCommissionInCurrentOrder(orderId: String, subsidiaryId: String): Double?

    @Query("SELECT * FROM OrderItem WHERE orderItemId IN (:orderItemsIds) AND orderId = :orderId AND subsidiaryId = :subsidiaryId AND (subsidized = 1 OR sellingPrice > 0)")
    suspend fun getItemsFromOrderItemsIds(orderItemsIds: List<String>, orderId: String, subsidiaryId: String): List<OrderItem>

    /**
     * Keeps the listed product ids that sit in the cart as paid, non-subsidized rows. There is no
     * DISTINCT, so a product in two such rows appears twice.
     */
    @Query("SELECT COALESCE(orderItemId, '') FROM OrderItem WHERE orderItemId IN (:productIds) AND orderId = :orderId AND subsidiaryId = :subsidiaryId AND subsidized = 0 AND sellingPrice > 0")
    suspend fun getOrderItemsIdsFromProductIds(productIds: List<String>, orderId: String, subsidiaryId: String): List<String>

    /**
     * Lists the offers under which this product sits in the cart at sellingPrice 0.
     */
    @Query("SELECT DISTINCT offerId FROM OrderItem WHERE orderItemId = :orderItemId AND sellingPrice = 0 AND subsidized = :subsidized AND subsidiaryId = :subsidiaryId AND orderId = :orderId")
    suspend fun getOfferIdsInCartThisOrderItem(orderId: String, orderItemId: String, subsidiaryId: String, subsidized: Boolean): List<String>

    /**
     * Room returns only the first distinct offerId, and no ORDER BY fixes which; null when the
     * product is not in the order.
     */
    @Query("SELECT DISTINCT offerId FROM OrderItem WHERE orderItemId = :orderItemId AND subsidiaryId = :subsidiaryId AND orderId = :orderId")
    suspend fun getItemOfferIdInCart(orderId: String, orderItemId: String, subsidiaryId: String): String?

    /**
     * The client's latest item of this product in the subsidiary; its billedAmount tells how much
     * of a suggested quantity was already billed.
     */
    @Query("SELECT OI.* FROM OrderItem OI INNER JOIN `Order` O ON O.orderId = OI.orderId AND O.subsidiaryId = OI.subsidiaryId WHERE O.clientId = :clientId AND OI.subsidiaryId = :subsidiaryId AND OI.orderItemId = :productId AND OI.deleted = 0 ORDER BY OI.createAt DESC LIMIT 1")
    suspend fun getOrderItemInSuggestion(clientId: String, subsidiaryId: String, productId: String): OrderItem?
}
