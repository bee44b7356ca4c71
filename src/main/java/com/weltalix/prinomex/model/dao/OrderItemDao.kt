/*
 * Reads and writes the order_items table, where each row is one product line of an order,
 * identified by activeOrderId. The same product can occupy several rows in one order, told apart
 * by the subsidized flag and by offerCod. Most queries keep only active = 1, and many also filter
 * by subsidiaryId. Cart totals are computed in SQL as sums of quantity times a price column; SUM
 * over no rows yields NULL, which is why those functions return nullable Double. Lines can be
 * removed outright or flagged through markedForDeletion.
 */
package com.weltalix.prinomex.model.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.model.OrderItemBilling

@Dao
interface OrderItemDao{
    /**
     * REPLACE deletes any stored row with the same primary key before inserting, so reinserting an
     * edited line overwrites it instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(orderItems: Array<OrderItem>)

    /**
     * Lines with subsidized = 0 come first, and every other value sorts after them. The second
     * key, activeOrderId, is the same for every matched row, so lines within each group come in no
     * defined order. Rows flagged by markItemsForDeletion are left out.
     */
    @Query("SELECT * FROM order_items oi WHERE oi.markedForDeletion = 0 AND oi.subsidiaryId = :subsidiaryId And oi.active = 1 And oi.activeOrderId = :orderId ORDER BY CASE oi.subsidized WHEN 0 THEN 0 ELSE 1 END, oi.activeOrderId")
    suspend fun getAllOrderedBySubsidizedAndGroupConcatOfferId(subsidiaryId:String, orderId: String): List<OrderItem>

    /**
     * Adds approvedMarkup over the order's active non-subsidized lines across all subsidiaries;
     * with no such line the SUM is NULL and the result is null.
     */
    @Query("select sum(approvedMarkup) from order_items oi where oi.activeOrderId = :orderId and subsidized = 0 and oi.active = 1")
    suspend fun getItemSubsidizedTotalSellingPrice(orderId: String):Double?

    @Query("SELECT * FROM order_items oi WHERE oi.orderItemId = :productId and oi.clientId <> :clientId and oi.active = 1")
    suspend fun billedForOtherClients(productId: String, clientId: String):Boolean?

    @Query("SELECT * FROM order_items oi WHERE oi.orderItemId = :productId and oi.clientId <> :clientId and oi.active = 1 and oi.orderDate = :currentMonth")
    suspend fun billedForOtherClientsMonth(productId: String, clientId: String, currentMonth: String):Boolean?

    @Query("SELECT * FROM order_items oi WHERE oi.orderItemId = :productId and oi.clientId = :clientId and oi.active = 1 and oi.isBilledNow = 1")
    suspend fun billedForSelectedClient(productId: String, clientId: String):Boolean?

    @Query("SELECT * FROM order_items oi WHERE oi.orderItemId = :productId and oi.clientId = :clientId and oi.active = 1 and oi.orderDate = :currentMonth")
    suspend fun billedForSelectedClientMonth(productId: String, clientId: String, currentMonth: String):Boolean?

    @Query("SELECT OrderItemId, SUM(quantity) as quantity FROM order_items oi WHERE oi.orderItemId in (:productsIds) and oi.subsidiaryId = :subsidiaryId and oi.active = 1 group by oi.orderItemId")
    suspend fun getAllBilletIntoCurrentFortnightList(productsIds: List<String>, subsidiaryId: String):List<OrderItemBilling>?

    @Query("select sum(oi.quantity*oi.tablePriceWithPaymentCondition)-sum(oi.quantity*oi.sellingPriceItem) from order_items oi where oi.activeOrderId = :orderId and oi.active = 1")
    suspend fun getItemTotalPrice(orderId: String): Double?

    @Query("select sum(oi.quantity * oi.sellingPriceItem) from order_items oi where oi.activeOrderId = :orderId and oi.active = 1 and oi.subsidized = 0")
    suspend fun getItemTotalPriceWithPaymentCondition(orderId: String): Double?

    @Query("select count(oi.quantity) from order_items oi where oi.activeOrderId = :orderId and oi.orderItemId in (:orderItemsIds) and oi.offerCod = :offerId and oi.quantity > 0 and oi.active = 1")
    suspend fun getActivatorProductCountInCart(
        orderId: String,
        orderItemsIds: List<String>,
        offerId: String
    ): Int

    /**
     * Returns every row, including inactive lines and those marked for deletion.
     */
    @Query("SELECT * FROM order_items")
    suspend fun getAll(): List<OrderItem>?

    @Query("DELETE FROM order_items")
    suspend fun deleteAll()

    /**
     * Removes only inactive lines whose order was sent or whose client was closed; active lines
     * stay whatever those flags say. Example: orderSent = 1, active = 0 is deleted, while
     * orderSent = 1, active = 1 stays.
     */
    @Query("DELETE FROM order_items WHERE (orderSent = 1 OR clientClosed = 1) AND active = 0")
    suspend fun deleteSentAndClose()

    /**
     * offerCod <> '' drops lines with an empty offerCod. A NULL offerCod drops out too, since
     * comparing with NULL yields NULL rather than true.
     */
    @Query("select oi.* from order_items oi where oi.activeOrderId = :orderId and oi.subsidiaryId = :subsidiaryId and offerCod <> '' and active=1 ")
    suspend fun getItemsWithOfferInCart(subsidiaryId: String, orderId: String):List<OrderItem>

    /**
     * offerId only picks the mode. An empty offerId matches a line whose offerCod is empty, while
     * any non-empty value matches a line with any non-empty offerCod, not only an equal one.
     * Example: offerId 'A' can return a line whose offerCod is 'B'. Room binds subsidized as 1 or
     * 0, and LIMIT 1 gives null when nothing matches.
     */
    @Query("SELECT oi.* FROM order_items oi WHERE oi.orderItemId = :orderItemId AND oi.subsidized = :subsidized AND oi.active = 1 AND oi.activeOrderId = :orderId AND ((:offerId = '' AND oi.offerCod = '') OR (:offerId <> '' AND oi.offerCod <> '')) LIMIT 1")
    suspend fun getByIdAndOrderId(orderItemId: String, orderId: String, subsidized: Boolean, offerId: String):OrderItem?

    @Query("select oi.quantity from order_items oi where oi.orderItemId = :orderItemId and oi.offerCod = :offerId and oi.activeOrderId = :orderId and oi.active = 1")
    suspend fun getAmountFromOffer(orderItemId: String, offerId: String, orderId: String):Int

    /**
     * Needs an exact offerCod match; when several lines match, Room reads the quantity from the
     * first row returned.
     */
    @Query("SELECT oi.quantity FROM order_items oi WHERE oi.orderItemId = :orderItemId AND oi.subsidized = :subsidized AND oi.offerCod = :offerId AND oi.activeOrderId = :orderId AND oi.active = 1")
    suspend fun getAmountByIdAndOrderId(orderId: String, orderItemId: String, offerId: String, subsidized: Boolean):Int

    /**
     * Takes the selling price of the matching line with the lowest id, or null when none matches.
     */
    @Query("select oi.sellingPriceItem from order_items oi where oi.activeOrderId = :orderId and oi.orderItemId = :orderItemId and oi.subsidized = :subsidized and oi.active = 1 and oi.subsidiaryId = :subsidiaryId order by oi.id asc LIMIT 1")
    suspend fun getFirstSellingPriceInCartByItemId(orderId: String, orderItemId: String, subsidized: Boolean, subsidiaryId: String):Double?

    @Query("select sum(oi.discountValue * quantity) from order_items oi where oi.activeOrderId = :orderId and oi.active = 1")
    suspend fun getTotalDiscounts(orderId: String): Double?

    @Query("UPDATE order_items SET quantity = :billedAmount WHERE active = 1 AND subsidiaryId = :subsidiaryId AND offerCod = :savedOfferId AND activeOrderId = :orderId AND orderItemId = :orderItemId")
    suspend fun recalculateItemInCurrentOrder(
        orderId: String, orderItemId: String, subsidiaryId: String, subsidized: Boolean, tablePrice: Double,
        tablePriceWithPaymentCondition: Double, discountPercentage: Double, sellingPrice: Double, discountValue: Double,
        totalDiscount: Double, offerId: String, sent: Boolean, inOffer: Boolean, billedAmount: Int, savedOfferId: String, deleted: Boolean
    ):Int

    /**
     * count(oi.quantity) counts rows with a non-null quantity, not units: two lines of quantity 5
     * under the offer give 2.
     */
    @Query("select count(oi.quantity) from order_items oi where oi.activeOrderId = :orderId and oi.active = 1 and oi.offerCod = :offerId and oi.subsidiaryId = :subsidiaryId")
    suspend fun getAmountActivatorsProductsInOrderByOfferId(orderId: String, offerId: String, subsidiaryId: String): Int

    /**
     * Counts lines with quantity above zero, not units; a product held both as a subsidized and a
     * non-subsidized line counts twice. COUNT returns 0 when nothing matches.
     */
    @Query("select Count (oi.orderItemId) from order_items oi where oi.activeOrderId = :orderId and oi.active = 1 And quantity>0 and oi.subsidiaryId = :subsidiaryId order by orderItemId")
    suspend fun getCountProductsInCart(orderId: String, subsidiaryId: String): Int?

    //No WHERE a coluna quantity TEM QUE SER MAIOR QUE ZERO, nunca igual
    @Query("SELECT 1 AS billedAmount, orderItemId FROM order_items oi WHERE (oi.orderItemId = :productId AND oi.orderDate BETWEEN :startFortnight AND :endFortnight AND oi.active = 1 AND oi.subsidiaryId = :subsidiaryId AND (oi.offerCod = '' OR oi.isBilledNow = 1) AND oi.quantity > 0) GROUP BY oi.orderItemId ORDER BY oi.orderItemId ASC")
    suspend fun getOrderItemsListHasSellInFortnight(productId: String, subsidiaryId: String, startFortnight: String, endFortnight: String) : List<OrderItemBilling>?

    @Query("SELECT oi.* FROM order_items oi WHERE (oi.orderItemId <> '' AND oi.sent = 0 AND oi.active = 1 AND oi.activeOrderId = :orderId AND oi.subsidiaryId = :subsidiaryId )")
    suspend fun getItemsOrderBySubsidized(subsidiaryId: String, orderId: String):  List<OrderItem>?

    @Query("delete from order_items where missingAmount > 0 and subsidiaryId = :subsidiaryId and activeOrderId = :orderId and offerCod = :offerId")
    suspend fun safeDeleteSubsidizedItemByOfferId(orderId: String, offerId: String, subsidiaryId: String):Int

    /**
     * Flags every active line of the order whose offerCod is empty instead of deleting it; lines
     * with an offerCod are untouched. Among these queries only
     * getAllOrderedBySubsidizedAndGroupConcatOfferId skips flagged rows.
     */
    @Query("update order_items set markedForDeletion = 1 where activeOrderId = :orderId and offerCod = '' and active = 1 and subsidiaryId = :subsidiaryId")
    suspend fun markItemsForDeletion(orderId: String, subsidiaryId: String)

    /**
     * offerId does not appear in the SQL, so the sum of approvedMarkup covers every active line of
     * the order in the subsidiary, whatever its offerCod.
     */
    @Query("select SUM(approvedMarkup) from order_items oi where oi.activeOrderId = :orderId and oi.active = 1 and oi.subsidiaryId = :subsidiaryId")
    suspend fun getTotalSellingPriceInCurrentOfferByOfferId(
        orderId: String,
        offerId: String,
        subsidiaryId: String
    ):Double

    /**
     * Table price with payment condition times quantity, minus selling price times quantity, over
     * the offer's lines. Example: quantity 2, table price 10.0 and selling price 8.0 give 20.0 -
     * 16.0 = 4.0.
     */
    @Query("select sum(oi.quantity*oi.tablePriceWithPaymentCondition)-sum(oi.quantity*oi.sellingPriceItem) from order_items oi where oi.activeOrderId = :orderId and oi.active = 1 and subsidiaryId = :subsidiaryId and oi.offerCod = :offerId")
    suspend fun getTotalTablePriceWithPaymentConditionByOfferId(
        orderId: String,
        offerId: String,
        subsidiaryId: String
    ):Double

    /**
     * Every matched row shares the same orderItemId, so the ORDER BY does not decide which line's
     * offerCod comes back. The result may be an empty string, or null when the item is not in the
     * cart.
     */
    @Query("select oi.offerCod from order_items oi where oi.activeOrderId = :orderId and oi.orderItemId = :orderItemId and oi.active = 1 and oi.subsidiaryId = :subsidiaryId order by oi.orderItemId ASC LIMIT 1")
    suspend fun getItemOfferIdInCart(
        orderId: String,
        orderItemId: String,
        subsidiaryId: String
    ): String?

    @Query("select oi.* from order_items oi where oi.activeOrderId = :orderId and orderItemId in (:orderItemsIds)  and oi.active = 1 and oi.subsidiaryId = :subsidiaryId ")
    suspend fun getItemsFromOrderItemsIds(orderItemsIds: List<String>, orderId: String, subsidiaryId: String)
            :
            List<OrderItem>

    /**
     * Returns every active line with the given subsidized flag, one row per offerCod, without
     * merging lines of the same product.
     */
    @Query("select oi.* from order_items oi where oi.activeOrderId = :orderId and oi.subsidized = :subsidized  and oi.active = 1 and oi.subsidiaryId = :subsidiaryId ")
    suspend fun getItemsListWithoutDistinctPerOffer(orderId: String, subsidiaryId: String, subsidized: Boolean): List<OrderItem>?

    @Query("select sum(oi.quantity*oi.tablePriceWithPaymentCondition)-sum(oi.quantity*oi.sellingPriceItem) from order_items oi where oi.activeOrderId = :orderId and oi.orderItemId in (:orderItemsIds) and oi.active = 1 and oi.subsidized = :subsidized and ((:offerId = \"\" and oi.offerCod = :offerId) or (:offerId <> \"\" and oi.offerCod <> :offerId))")
    suspend fun getTotalSumInChartOfItems(
        orderItemsIds: List<String>,
        offerId: String,
        orderId: String,
        subsidized: Boolean
    ):Double?

    @Query("select sum(oi.quantity*oi.sellingPriceItem) from order_items oi where oi.activeOrderId = :orderId and oi.orderItemId in (:orderItemsIds) and oi.active = 1 and oi.subsidized = :subsidized")
    suspend fun getTotalSumInChartOfItems(
        orderItemsIds: List<String>,
        orderId: String,
        subsidized: Boolean
    ):Double?

    @Query("SELECT oi.offerCod FROM order_items oi WHERE oi.activeOrderId = :orderId AND oi.orderItemId = :orderItemId AND oi.active = 1 AND oi.subsidiaryId = :subsidiaryId GROUP BY oi.offerCod")
    suspend fun getOfferCodListOfOrderItem(orderId: String, orderItemId: String, subsidiaryId: String): List<String>?

    @Query("SELECT oi.offerCod FROM order_items oi WHERE oi.activeOrderId = :orderId AND oi.orderItemId = :orderItemId AND ((:subsidized = 1 AND oi.subsidized = :subsidized) OR (:subsidized = 0 AND oi.subsidized = :subsidized)) AND oi.active = 1 AND oi.subsidiaryId = :subsidiaryId GROUP BY oi.offerCod ORDER BY oi.offerCod")
    suspend fun getOfferIdsInCartThisOrderItem(
        orderId: String,
        orderItemId: String,
        subsidiaryId: String,
        subsidized: Boolean
    ): List<String>?


    @Query("SELECT oi.offerCod FROM order_items oi WHERE oi.activeOrderId = :orderId AND oi.orderItemId = :orderItemId AND ((offerCod = \'\' AND offerCod = :offerId) OR (offerCod <> \'\' AND offerCod <> :offerId)) AND oi.active = 1 AND oi.subsidiaryId = :subsidiaryId")
    suspend fun getFirstOfferIdInCartByItemIdAndNotInOfferId(
        orderId: String,
        orderItemId: String,
        subsidized: Boolean,
        offerId: String,
        subsidiaryId: String
    ):String?

    @Query("Select SUM(oi.quantity) from order_items oi where oi.activeOrderId = :orderId and oi.orderItemId = :orderItemId and oi.active = 1 and oi.subsidized = :subsidized and oi.subsidiaryId = :subsidiaryId")
    suspend fun getAllAmountInCartByItemId(orderId: String,  orderItemId: String, subsidized: Boolean, subsidiaryId: String): Int?

    @Query("Select oi.quantity from order_items oi where oi.activeOrderId = :orderId and oi.orderItemId = :orderItemId and oi.active = 1 and oi.subsidized = :subsidized and oi.subsidiaryId = :subsidiaryId and oi.offerCod <> :offerId")
    suspend fun getAllAmountInCartByItemIdAndNotInOfferId(orderId: String,  orderItemId: String, subsidized: Boolean, offerId: String, subsidiaryId: String): Int?

    @Query("Select oi.* from order_items oi where oi.activeOrderId = :orderId and oi.active = 1 and oi.subsidiaryId = :subsidiaryId and oi.escalated LIKE '%' || :escalatedId || '%'")
    suspend fun getItemsEscalatedInCart(
        orderId: String,
        subsidiaryId: String,
        escalatedId: String
    ): List<OrderItem>?

    @Query("Select SUM(oi.rawSellingPrice) from order_items oi where oi.activeOrderId = :orderId and oi.active = 1 and oi.subsidized = 1 and oi.subsidiaryId = :subsidiaryId")
    suspend fun getValueCommissionInCurrentOrder(orderId: String, subsidiaryId: String): Double?

    @Query("Select oi.quantity from order_items oi where oi.activeOrderId = :orderId and oi.orderItemId = :orderItemId and oi.active = 1 and oi.subsidiaryId = :subsidiaryId and oi.subsidized=0")
    suspend fun quantityOfTheSameProductAndNonSubsidizedInCart(
        orderId: String,
        orderItemId: String,
        subsidiaryId: String
    ): Int?

    @Query("select Count(oi.id) from order_items oi where oi.activeOrderId = :orderId and oi.active = 1 and oi.offerCod <> '' and oi.subsidiaryId = :subsidiaryId and oi.escalated LIKE '%' || :escalatedId || '%'")
    suspend fun getAmountItemsEscalatedProductInCartAsync(
        orderId: String,
        subsidiaryId: String,
        escalatedId: String
    ): Int?

    @Query("select oi.* from order_items oi where oi.activeOrderId = :orderId and oi.orderItemId = :orderItemId and oi.active = 1 and oi.subsidiaryId = :subsidiaryId and ((:offerId = \'\' AND oi.offerCod = \'\') OR (:offerId<>\'\' AND oi.offerCod = :offerId)) order by id desc limit 1")
    suspend fun getFirstItemInCartByDistinctOfferId(
        orderId: String,
        orderItemId: String,
        subsidized: Boolean,
        offerId: String,
        subsidiaryId: String
    ): OrderItem?

    @Query("SELECT 1 AS billedAmount, orderItemId FROM order_items oi WHERE (oi.orderItemId in (:productIds) AND oi.orderDate = :currentMonth AND oi.active = 1 AND oi.subsidiaryId = :subsidiaryId AND (oi.offerCod = '' OR oi.isBilledNow = 1) AND oi.quantity > 0) GROUP BY oi.orderItemId ORDER BY oi.orderItemId ASC")
    suspend fun getAllBilledIntoCurrentMonthList(productIds: List<String>, subsidiaryId: String, currentMonth: String): List<OrderItemBilling>?

    @Query("Select offerCod from order_items where activeOrderId = :orderId and active = 1 and subsidiaryId = :subsidiaryId and offerCod <> '' group by offerCod order by id")
    suspend fun getAllOffersIdWithActivatorsProductsInCart(
        subsidiaryId: String,
        orderId: String
    ):List<String>?

    @Update
    suspend fun update(orderItems:Array<out OrderItem>):Int

    /**
     * Deletes by primary key; lines not stored are ignored.
     */
    @Delete
    suspend fun delete(orderItems: Array<OrderItem>)
}
