/*
 * Declares the suspending operations on order items. These cover cart amounts and prices, offer
 * ids tied to an item, billing rows, and the insert, update, save and delete calls. Many reads key
 * an item by orderItemId together with offerId and subsidized, so one item id can be asked about
 * per offer and per subsidized state. Several defaults read
 * OrderInProgress.selectedOrderIdNonNullable or OrderInProgress.selectedOrder when the call runs,
 * so leaving the order out ties the call to whichever order is selected at that moment.
 * changeAmountAsync returns a kotlinx Job, and getTotalPriceAsync returns a nullable Double.
 */
package com.weltalix.prinomex.domain.repository

import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.OrderItem
import com.weltalix.prinomex.domain.model.OrderItemBilling
import com.weltalix.prinomex.domain.model.Product

import kotlinx.coroutines.Job

interface OrderItemRepository {
    /**
     * Takes sixteen separate arguments: six Doubles, five Strings, four Booleans and one Int. Two
     * arguments of the same type can be swapped in a positional call without a compile error, so
     * named arguments guard against mixing up prices or ids.
     */
    suspend fun recalculateItemInCurrentOrderAsync(
        orderId: String,
        orderItemId: String,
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
        deleted: Boolean,
        subsidiaryId: String
    ): Int

    /**
     * Returns a Job, which a caller can join when it needs the amount change finished before
     * reading amounts again. thisNewAmountIsPartial defaults to false.
     */
    suspend fun changeAmountAsync(
        product: Product,
        amount: Int,
        offerId: String,
        inclusionTypeCode: Int,
        thisNewAmountIsPartial: Boolean = false
    ): Job

    suspend fun markItemsForDeletionAsync(orderId: String)

    suspend fun deleteAllSubsidizedAsync(orderId: String, subsidiaryId: String)

    /**
     * orderId defaults to the selected order id read at call time.
     */
    suspend fun getCountProductsInCartAsync(orderId: String = OrderInProgress.selectedOrderIdNonNullable): Int

    suspend fun getItemTotalPrice(orderId: String): Double

    suspend fun getItemTotalPriceWithPaymentConditionAsync(orderId: String): Double

    /**
     * This overload defaults orderId to the selected order and has no subsidiaryId. subsidized has
     * no default and follows orderId, so a call that leaves orderId out must name subsidized.
     */
    suspend fun getItemsListWithoutDistinctPerOfferAsync(
        orderId: String = OrderInProgress.selectedOrderIdNonNullable,
        subsidized: Boolean,
    ): List<OrderItem>

    /**
     * This overload needs orderId and subsidiaryId explicitly and has no defaults.
     */
    suspend fun getItemsListWithoutDistinctPerOfferAsync(
        orderId: String,
        subsidiaryId: String,
        subsidized: Boolean,
    ): List<OrderItem>

    /**
     * This form takes no arguments. The overload further down takes an explicit Order.
     */
    suspend fun getAllOrderedBySubsidizedAndGroupConcatOfferIdAsync(): List<OrderItem>

    /**
     * Month counterpart of getAllBilletIntoCurrentFortnightListAsync. Both take product ids and
     * return OrderItemBilling rows.
     */
    suspend fun getAllBilletIntoCurrentMonthListAsync(productIdList: List<String>): List<OrderItemBilling>

    /**
     * The List<String> result has the type that
     * OfferRepository.getOffersWithActivatorsInOrderListAsync takes as input.
     */
    suspend fun getAllOffersIdWithActivatorsProductsInCart(): List<String>

    /**
     * Returns a non-null String, so a miss cannot come back as null.
     */
    suspend fun getFirstOfferIdInCartByItemIdAndNotInOfferIdAsync(
        orderItemId: String,
        subsidized: Boolean,
        offerId: String,
    ): String

    /**
     * subsidized defaults to false but comes before offerId, which has no default. Using that
     * default therefore means passing offerId by name. The overload further down drops orderId.
     */
    suspend fun getCurrentAmountAsync(
        orderId: String,
        orderItemId: String,
        subsidized: Boolean = false,
        offerId: String
    ): Int

    /**
     * Returns null when no item matches. offerId defaults to an empty String and subsidized to
     * false, so the lookup is narrowed by those defaults unless both are given.
     */
    suspend fun getByIdAndOrderIdAsync(
        orderItemId: String,
        orderId: String,
        subsidized: Boolean = false,
        offerId: String = "",
        subsidiaryId: String,
    ): OrderItem?

    suspend fun getAmountActivatorsProductsInOrderByOfferIdAsync(offerId: String): Int

    suspend fun getItemOfferIdInCartAsync(orderItemId: String): String

    suspend fun getAllOrderItemsByOrderIdAsync(order: Order): List<OrderItem>
    suspend fun getTotalAmountItemInOrder(subsidiaryId: String, orderId: String): List<OrderItem>

    suspend fun getAmountFromOfferAsync(
        orderItemId: String,
        offerId: String,
        orderId: String,
    ): Int

    suspend fun getAmountInCartAsync(orderItemId: String, offerId: String): Int

    suspend fun getCurrentAmountAsync(
        orderItemId: String,
        offerId: String,
        subsidized: Boolean = false
    ): Int

    /**
     * orderId defaults to the selected order and comes first, so a caller relying on it names
     * orderItemId and subsidized.
     */
    suspend fun getAllAmountInCartByItemIdAsync(
        orderId: String = OrderInProgress.selectedOrderIdNonNullable,
        orderItemId: String,
        subsidized: Boolean
    ): Int

    /**
     * This overload takes Order and Offer objects. The next one takes plain ids and dates instead.
     */
    suspend fun getAllSubsidizedOrderItemsByOfferInOthersOrders(
        order: Order,
        offer: Offer,
        orderItemsIdsInOfferBonusProduct: List<String>
    ): List<OrderItem>

    /**
     * offerStartDate and offerFinalDate are Ints here, whereas the date-range methods of
     * OrderRepository take String dates.
     */
    suspend fun getAllSubsidizedOrderItemsByOfferInOthersOrders(
        currentOpenOrderId: String, clientId: String, subsidiaryId: String, offerId: String,
        offerStartDate: Int, offerFinalDate: Int,
        orderItemsIdsInOfferBonusProduct: List<String>
    ): List<OrderItem>

    /**
     * order is nullable and defaults to OrderInProgress.selectedOrder read at call time, so this
     * can run with no order at all.
     */
    suspend fun getAmountItemsEscalatedProductInCartAsync(
        subsidiaryId: String,
        escalatedId: String,
        order: Order? = OrderInProgress.selectedOrder
    ): Int

    suspend fun getTotalTablePriceWithPaymentConditionByOfferIdAsync(offerId: String): Double

    suspend fun quantityOfTheSameProductAndNonSubsidizedInCartAsync(orderItemId: String): Int

    suspend fun offerCodListOfOrderItem(orderItemId: String): List<String>

    suspend fun getAllAmountInCartByItemIdAndNotInOfferIdAsync(
        orderItemId: String,
        subsidized: Boolean,
        offerId: String
    ): Int

    /**
     * Insert, update, save and delete take varargs, so one item or a spread array both fit. Only
     * updateAsync returns a value, an Int.
     */
    suspend fun insertAsync(vararg orderItem: OrderItem)
    suspend fun updateAsync(vararg orderItems: OrderItem) : Int
    suspend fun saveAsync(vararg orderItems: OrderItem)
    suspend fun deleteAsync(vararg orderItems: OrderItem)
    suspend fun getItemsFromOrderItemsIdsAsync(productIds: List<String>, orderId: String): List<OrderItem>
    suspend fun getItemSubsidizedTotalSellingPriceAsync(orderId: String): Double
    suspend fun getTotalDiscountsAsync(orderId: String): Double
    suspend fun getItemsWithOfferInCartAsync(): List<OrderItem>
    /**
     * subsidized defaults to false; null when no other item of the product is in the cart.
     */
    suspend fun getFirstItemInCartByDistinctOfferIdAsync(
        orderItemId: String,
        offerId: String,
        subsidized: Boolean = false,
        orderId: String
    ): OrderItem?

    suspend fun getAllBilletIntoCurrentFortnightListAsync(productIds: List<String>): List<OrderItemBilling>
    suspend fun getAllOrderedBySubsidizedAndGroupConcatOfferIdAsync(order: Order): List<OrderItem>
    suspend fun getTotalPriceOfSpecificOrderAsync(orderId: String, subsidized: Boolean): Double
    suspend fun getFirstSellingPriceInCartByItemIdAsync(orderItemId: String, subsidized: Boolean): Double
    suspend fun getOfferIdsInCartThisOrderItemAsync(orderId: String, orderItemId: String, subsidized: Boolean): List<String>
    suspend fun getItemTotalPriceWithCheckSellingPriceIsZero(orderId: String): Double
    suspend fun getOrderItemsListHasSellInFortnightAsync(
        productId: String, startFortnight: String,
        endFortnight: String, subsidiaryId: String
    ): List<OrderItemBilling>

    suspend fun getOrderItemsIdsFromProductIds(
        productIds: List<String>,
        orderId: String,
        subsidiaryId: String
    ): List<String>

    suspend fun getOrderQualityValueCommissionAsync(): Int

    suspend fun countActivatorProductInCartAsync(): Int

    /**
     * The only order-total getter here with a nullable result, so callers must handle null.
     */
    suspend fun getTotalPriceAsync(subsidized: Boolean): Double?

    suspend fun safeDeleteSubsidizedItemByOfferIdAsync(
        offerId: String,
        orderId: String = OrderInProgress.selectedOrderIdNonNullable
    ): Int

    /**
     * orderId defaults to the selected order id read at call time.
     */
    suspend fun getItemsEscalatedInCartAsync(escalatedId: String, orderId: String = OrderInProgress.selectedOrderIdNonNullable): List<OrderItem>

    /**
     * Shares its name with OrderRepository.deletedAllOpenOrderByOrdersIdList but takes no
     * clientId. Both return an Int.
     */
    suspend fun deletedAllOpenOrderByOrdersIdList(ordersIdList: List<String>, subsidiaryId: String): Int

    suspend fun getTotalSellingPriceInCurrentOfferByOfferIdAsync(offerId: String): Double
}
