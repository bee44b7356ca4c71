/*
 * Wraps OrderItemDao so order items can be stored and the cart of the current order can be
 * queried. Most methods forward to one DAO query and fill in context for it: the selected order
 * comes from OrderInProgress, and the subsidiary and client ids come from globalValueUtils, so
 * results change with whichever order is selected at call time. Writes go through plain insert,
 * update and delete calls or through an update-then-insert upsert. Some results are adjusted on
 * the way out: price totals are rounded, and nullable DAO results become 0, 0.0 or "".
 * OrderRepository is pulled in through Koin and is used only by the commission-level calculation.
 */
package com.weltalix.prinomex.model.repository

import com.weltalix.prinomex.extensions.getEscalatedIdAsync
import com.weltalix.prinomex.extensions.getRoundedValueAndCorrectDecimalPlaces
import com.weltalix.prinomex.extensions.isNullOrEmptyOrBlank
import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.model.OrderItemBilling
import com.weltalix.prinomex.model.Product
import com.weltalix.prinomex.model.dao.OrderItemDao
import com.weltalix.prinomex.utils.DateUtils
import com.weltalix.prinomex.utils.GlobalValueUtils
import com.weltalix.prinomex.view.utils.OrderQualityIndicatorView

import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Takes the DAO and the global value helper through its constructor. It implements KoinComponent
 * so that the extra repository below can be resolved with inject().
 */
class OrderItemRepository(
    private val orderItemDao: OrderItemDao,
    private val globalValueUtils: GlobalValueUtils
) : KoinComponent {
    /**
     * Koin's inject() delegate resolves this lazily, on first access, not when the repository is
     * built.
     */
    private val orderRepository: OrderRepository by inject()

    /**
     * Spreads the vararg array back into the DAO's vararg insert.
     */
    suspend fun insertAsync(vararg orderItem: OrderItem) {
        orderItemDao.insert(*orderItem)
    }

    /**
     * Skips the DAO and delegates to OrderInProgress. The product's escalated id is a suspend
     * lookup that finishes before the call, and its result is passed along with the product id,
     * subsidized flag and offer. The method returns whatever that call returns.
     */
    suspend fun changeAmountAsync(
        product: Product,
        amount: Int,
        offerId: String,
        thisNewAmountIsPartial: Boolean = false
    ) =
        OrderInProgress.changeItemAmountAsync(
            product.productId,
            amount,
            product.subsidized,
            offerId,
            product.getEscalatedIdAsync(),
            thisNewAmountIsPartial
        )

    /**
     * With the defaults, the lookup targets the non-subsidized row with an empty offer id.
     */
    suspend fun getByIdAndOrderIdAsync(
        orderItemId: String,
        orderId: String,
        subsidized: Boolean = false,
        offerId: String = ""
    ): OrderItem {
        return orderItemDao.getByIdAndOrderId(
            orderItemId,
            orderId,
            subsidized,
            offerId
        )
    }

    suspend fun saveAsync(vararg orderItems: OrderItem) {
        // Upsert per item: update first, and insert only when the update matched no row. A zero
        // count means that item does not exist yet.
        orderItems.forEach { orderItem ->
            if (orderItemDao.update(orderItem) == 0) {
                orderItemDao.insert(orderItem)
            }
        }
    }

    suspend fun getTotalDiscountsAsync(orderId: String): Double {
        return orderItemDao.getTotalDiscounts(orderId)
    }

    suspend fun getItemTotalPriceAsync(orderId: String): Double {
        // Only this total is rounded. The discount total above is returned exactly as the DAO
        // gives it.
        return orderItemDao.getItemTotalPrice(orderId).getRoundedValueAndCorrectDecimalPlaces()
    }

    suspend fun getAmountItemsEscalatedProductInCartAsync(
        subsidiaryId: String,
        escalatedId: String
    ): Int {
        // With no selected order this returns 0 at once and queries nothing.
        val selectedOrder = OrderInProgress.selectedOrder ?: return 0
        return orderItemDao.getAmountItemsEscalatedProductInCartAsync(
            selectedOrder.orderId,
            subsidiaryId,
            escalatedId
        )
    }

    suspend fun getCurrentAmountAsync(
        orderId: String,
        orderItemId: String,
        subsidized: Boolean = false,
        offerId: String
    ): Int {
        // The DAO expects offerId before subsidized, which differs from this method's parameter
        // order, so the arguments are reordered here on purpose.
        return orderItemDao.getAmountByIdAndOrderId(
            orderId,
            orderItemId,
            offerId,
            subsidized
        )
    }

    /**
     * Convenience overload that fixes the order to the selected one and forwards to the overload
     * above.
     */
    suspend fun getCurrentAmountAsync(
        orderItemId: String,
        offerId: String,
        subsidized: Boolean = false
    ): Int {
        return getCurrentAmountAsync(
            OrderInProgress.selectedOrderIdNonNullable,
            orderItemId,
            subsidized,
            offerId
        )
    }

    suspend fun deleteAsync(vararg orderItems: OrderItem) {
        orderItemDao.delete(*orderItems)
    }

    /**
     * Returns the DAO's update count. saveAsync relies on the same count, where 0 means no row
     * matched.
     */
    suspend fun updateAsync(vararg orderItems: OrderItem): Int {
        return orderItemDao.update(*orderItems)
    }

    suspend fun getAllOrderedBySubsidizedAndGroupConcatOfferIdAsync(): List<OrderItem> {
        return orderItemDao.getAllOrderedBySubsidizedAndGroupConcatOfferId(
            globalValueUtils.safeSubsidiaryId,
            OrderInProgress.selectedOrderIdNonNullable
        )
    }

    suspend fun getAllOffersIdWithActivatorsProductsInCart(): List<String> {
        return orderItemDao.getAllOffersIdWithActivatorsProductsInCart(
            globalValueUtils.safeSubsidiaryId,
            OrderInProgress.selectedOrderIdNonNullable
        )
    }

    suspend fun getSumValueOfItemsInCartAsync(
        productIds: List<String>,
        offerId: String = "",
        subsidized: Boolean
    ): Double {
        // A non-empty offerId selects the DAO overload that filters by offer. An empty one, the
        // default, totals the items whatever their offer. With no selected order, "" is passed as
        // the order id.
        return if (offerId.isNotEmpty()) {
            orderItemDao.getTotalSumInChartOfItems(
                productIds,
                offerId,
                OrderInProgress.selectedOrder?.orderId ?: "",
                subsidized
            )
        } else {
            orderItemDao.getTotalSumInChartOfItems(
                productIds,
                OrderInProgress.selectedOrder?.orderId ?: "",
                subsidized
            )
        }
    }

    suspend fun getProductAmountInCartAsync(
        productIds: List<String>,
        offerId: String = ""
    ): Int {
        // Unlike the sum query above, the offerId goes through as given, even when empty, with no
        // branching.
        return orderItemDao.getActivatorProductCountInCart(
            OrderInProgress.selectedOrder?.orderId ?: "",
            productIds,
            offerId
        )
    }

    suspend fun getItemTotalPriceWithPaymentConditionAsync(
        orderId: String
    ): Double {
        return orderItemDao.getItemTotalPriceWithPaymentCondition(orderId)
    }

    suspend fun getItemSubsidizedTotalSellingPriceAsync(
        orderId: String
    ): Double {
        return orderItemDao.getItemSubsidizedTotalSellingPrice(
            orderId
        )
    }

    suspend fun billingForSelectedClientAsync(productId: String): Boolean {
        return orderItemDao.billedForSelectedClient(productId, globalValueUtils.clientId)
    }

    suspend fun billingForOtherClientsAsync(productId: String): Boolean {
        return orderItemDao.billedForOtherClients(productId, globalValueUtils.clientId)
    }

    /**
     * The current month is padded to two digits before querying, so month 3 becomes "03". The
     * "%02d" format needs an integer month.
     */
    suspend fun billingForSelectedClientMonthAsync(productId: String): Boolean {
        return orderItemDao.billedForSelectedClientMonth(
            productId,
            globalValueUtils.clientId,
            String.format("%02d", DateUtils.getMonthOfDateString(DateUtils.getDate()))
        )
    }

    /**
     * Same month formatting as the selected-client variant. Only the DAO query differs.
     */
    suspend fun billingForOtherClientMonthAsync(productId: String): Boolean {
        return orderItemDao.billedForOtherClientsMonth(
            productId,
            globalValueUtils.clientId,
            String.format("%02d", DateUtils.getMonthOfDateString(DateUtils.getDate()))
        )
    }

    /**
     * Filters by the global subsidiary and the two-digit current month, not by client.
     */
    suspend fun getAllBilletIntoCurrentMonthListAsync(productIdList: List<String>): List<OrderItemBilling> {
        return orderItemDao.getAllBilledIntoCurrentMonthList(
            productIdList,
            globalValueUtils.safeSubsidiaryId,
            String.format("%02d", DateUtils.getMonthOfDateString(DateUtils.getDate()))
        )
    }

    internal suspend fun getValueCommissionInCurrentOrderAsync(
        orderId: String,
        subsidiaryId: String
    ): Int {
        // The DAO result may be null. A value is converted with toInt, and null becomes 0.
        return orderItemDao.getValueCommissionInCurrentOrder(
            orderId,
            subsidiaryId
        )?.toInt() ?: 0
    }

    /**
     * Public entry that fills in the selected order, the global subsidiary and the client id.
     */
    suspend fun getOrderQualityValueCommissionAsync(): Int {
        return getOrderQualityValueCommissionAsync(
            OrderInProgress.selectedOrderIdNonNullable,
            globalValueUtils.safeSubsidiaryId,
            globalValueUtils.clientId
        )
    }

    /**
     * Starts from the NORMAL quality level and keeps it unless the order already holds items.
     * Example: if getAmountInCurrentOrderAsync returns 0, the result is NORMAL's level. If it
     * returns 4, the result is the DAO's commission value, which can be 0 when that query returns
     * null.
     */
    internal suspend fun getOrderQualityValueCommissionAsync(
        orderId: String,
        subsidiaryId: String,
        clientId: String
    ): Int {
        var amountInCurrentOrder: Int
        var commissionNumber = OrderQualityIndicatorView.OrderQuality.NORMAL.level

        // The check is on OrderInProgress.selectedOrder, not on the orderId argument. With no
        // order selected, NORMAL is returned even when a valid orderId was passed.
        if (OrderInProgress.selectedOrder == null) return commissionNumber

        amountInCurrentOrder = orderRepository.getAmountInCurrentOrderAsync(
            orderId,
            clientId,
            subsidiaryId
        )

        if (amountInCurrentOrder > 0) {
            commissionNumber = getValueCommissionInCurrentOrderAsync(orderId, subsidiaryId)
        }

        return commissionNumber
    }

    suspend fun getAmountFromOfferAsync(
        orderItemId: String,
        offerId: String,
        orderId: String
    ): Int {
        return orderItemDao.getAmountFromOffer(
            orderItemId,
            offerId,
            orderId
        )
    }

    /**
     * Forwards every recalculated field unchanged and adds the global subsidiary id as the third
     * argument. The Int result comes straight from the DAO.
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
        deleted: Boolean
    ): Int {
        return orderItemDao.recalculateItemInCurrentOrder(
            orderId,
            orderItemId,
            globalValueUtils.safeSubsidiaryId,
            subsidized,
            tablePrice,
            tablePriceWithPaymentCondition,
            discountPercentage,
            sellingPrice,
            discountValue,
            totalDiscount,
            offerId,
            sent,
            inOffer,
            billedAmount,
            savedOfferId,
            deleted
        )
    }

    /**
     * Uses the subsidiary stored on the given order rather than the global subsidiary id.
     */
    suspend fun getAllOrderItemsByOrderIdAsync(order: Order): List<OrderItem> {
        return orderItemDao.getItemsOrderBySubsidized(order.subsidiaryId, order.orderId)
    }

    /**
     * With no selected order, "" is used as the order id.
     */
    suspend fun getAmountActivatorsProductsInOrderByOfferIdAsync(offerId: String): Int {
        return orderItemDao.getAmountActivatorsProductsInOrderByOfferId(
            OrderInProgress.selectedOrder?.orderId ?: "",
            offerId,
            globalValueUtils.safeSubsidiaryId
        )
    }

    suspend fun markItemsForDeletionAsync(orderId: String) {
        orderItemDao.markItemsForDeletion(orderId, globalValueUtils.safeSubsidiaryId)
    }

    /**
     * The rounded total is scoped to the selected order (or "") and the global subsidiary.
     */
    suspend fun getTotalTablePriceWithPaymentConditionByOfferIdAsync(offerId: String): Double {
        return orderItemDao.getTotalTablePriceWithPaymentConditionByOfferId(
            OrderInProgress.selectedOrder?.orderId ?: "",
            offerId,
            globalValueUtils.safeSubsidiaryId
        ).getRoundedValueAndCorrectDecimalPlaces()
    }

    /**
     * Same scoping and rounding as the table-price total above, applied to selling prices.
     */
    suspend fun getTotalSellingPriceInCurrentOfferByOfferIdAsync(offerId: String): Double {
        return orderItemDao.getTotalSellingPriceInCurrentOfferByOfferId(
            OrderInProgress.selectedOrder?.orderId ?: "",
            offerId,
            globalValueUtils.safeSubsidiaryId
        ).getRoundedValueAndCorrectDecimalPlaces()
    }

    /**
     * The default orderId is read from OrderInProgress each time the method is called without one.
     */
    suspend fun getAllAmountInCartByItemIdAsync(
        orderId: String = OrderInProgress.selectedOrderIdNonNullable,
        orderItemId: String,
        subsidized: Boolean = false
    ): Int {
        return orderItemDao.getAllAmountInCartByItemId(
            orderId,
            orderItemId,
            subsidized,
            globalValueUtils.safeSubsidiaryId
        )

    }

    /**
     * Counts the item's amount in the selected order while excluding the given offer.
     */
    suspend fun getAllAmountInCartByItemIdAndNotInOfferIdAsync(
        orderItemId: String,
        subsidized: Boolean = false,
        offerId: String
    ): Int {
        return orderItemDao.getAllAmountInCartByItemIdAndNotInOfferId(
            OrderInProgress.selectedOrderIdNonNullable,
            orderItemId,
            subsidized,
            offerId,
            globalValueUtils.safeSubsidiaryId
        )
    }

    /**
     * A null result, meaning no matching offer id, becomes "".
     */
    suspend fun getFirstOfferIdInCartByItemIdAndNotInOfferIdAsync(
        orderItemId: String,
        subsidized: Boolean = false,
        offerId: String
    ): String {
        return orderItemDao.getFirstOfferIdInCartByItemIdAndNotInOfferId(
            OrderInProgress.selectedOrderIdNonNullable,
            orderItemId,
            subsidized,
            offerId,
            globalValueUtils.safeSubsidiaryId
        ) ?: ""
    }

    /**
     * A null result becomes 0.0.
     */
    suspend fun getFirstSellingPriceInCartByItemIdAsync(
        orderItemId: String,
        subsidized: Boolean = false
    ): Double {
        return orderItemDao.getFirstSellingPriceInCartByItemId(
            OrderInProgress.selectedOrderIdNonNullable,
            orderItemId,
            subsidized,
            globalValueUtils.safeSubsidiaryId
        ) ?: 0.0
    }

    /**
     * The non-subsidized path goes through getItemTotalPriceAsync, so it is rounded. The
     * subsidized path returns the DAO value unrounded.
     */
    suspend fun getTotalPriceAsync(subsidized: Boolean): Double {
        val orderId = OrderInProgress.selectedOrderIdNonNullable
        return when (subsidized) {
            false -> {
                getItemTotalPriceAsync(orderId)
            }
            else -> {
                getItemSubsidizedTotalSellingPriceAsync(orderId)
            }
        }
    }

    /**
     * Same branching as getTotalPriceAsync, but for an explicit order instead of the selected one.
     */
    suspend fun getTotalPriceOfSpecificOrderAsync(
        orderId: String,
        subsidized: Boolean
    ): Double {
        return when (subsidized) {
            false -> {
                getItemTotalPriceAsync(orderId)
            }
            else -> {
                getItemSubsidizedTotalSellingPriceAsync(orderId)
            }
        }
    }

    suspend fun getItemsWithOfferInCartAsync(): List<OrderItem> {
        return orderItemDao.getItemsWithOfferInCart(
            globalValueUtils.safeSubsidiaryId,
            OrderInProgress.selectedOrderIdNonNullable
        )
    }

    suspend fun getItemsListWithoutDistinctPerOfferAsync(
        orderId: String = OrderInProgress.selectedOrderIdNonNullable,
        subsidized: Boolean
    ): List<OrderItem> {
        return orderItemDao.getItemsListWithoutDistinctPerOffer(
            orderId,
            globalValueUtils.safeSubsidiaryId,
            subsidized
        )
    }

    suspend fun quantityOfTheSameProductAndNonSubsidizedInCartAsync(orderItemId: String): Int {
        return orderItemDao.quantityOfTheSameProductAndNonSubsidizedInCart(
            OrderInProgress.selectedOrderIdNonNullable,
            orderItemId,
            globalValueUtils.safeSubsidiaryId
        )
    }

    /**
     * A null offer id from the DAO becomes "".
     */
    suspend fun getItemOfferIdInCartAsync(orderItemId: String): String {
        return orderItemDao.getItemOfferIdInCart(
            OrderInProgress.selectedOrderIdNonNullable,
            orderItemId,
            globalValueUtils.safeSubsidiaryId
        ) ?: ""
    }

    /**
     * When offerId has content by isNullOrEmptyOrBlank, this counts only that offer's amount, with
     * the subsidized default of false. Otherwise it sums the item's amount across the whole cart,
     * also non-subsidized by default.
     */
    suspend fun getAmountInCartAsync(orderItemId: String, offerId: String): Int {
        val orderId = OrderInProgress.selectedOrderIdNonNullable
        return if (!offerId.isNullOrEmptyOrBlank()) {
            getCurrentAmountAsync(orderId, orderItemId, offerId = offerId)
        } else {
            getAllAmountInCartByItemIdAsync(orderId, orderItemId)
        }
    }

    suspend fun getFirstItemInCartByDistinctOfferIdAsync(
        orderItemId: String,
        offerId: String,
        subsidized: Boolean = false
    ): OrderItem {
        return orderItemDao.getFirstItemInCartByDistinctOfferId(
            OrderInProgress.selectedOrderIdNonNullable,
            orderItemId,
            subsidized,
            offerId,
            globalValueUtils.safeSubsidiaryId
        )
    }

    /**
     * The order defaults to the selected one. The Int result comes straight from the DAO.
     */
    suspend fun safeDeleteSubsidizedItemByOfferIdAsync(
        offerId: String,
        orderId: String = OrderInProgress.selectedOrderIdNonNullable
    ): Int {
        return orderItemDao.safeDeleteSubsidizedItemByOfferId(
            orderId,
            offerId,
            globalValueUtils.safeSubsidiaryId
        )
    }

    /**
     * With no selected order, "" is used as the order id.
     */
    suspend fun offerCodListOfOrderItem(orderItemId: String): List<String> {
        return orderItemDao.getOfferCodListOfOrderItem(
            OrderInProgress.selectedOrder?.orderId ?: "",
            orderItemId,
            globalValueUtils.safeSubsidiaryId
        )
    }

    /**
     * Scoped to the given or selected order and the global subsidiary.
     */
    suspend fun getCountProductsInCartAsync(
        orderId: String = OrderInProgress.selectedOrderIdNonNullable
    ): Int {
        return orderItemDao.getCountProductsInCart(
            orderId,
            globalValueUtils.safeSubsidiaryId
        )
    }

    suspend fun getItemsEscalatedInCartAsync(
        escalatedId: String,
        orderId: String = OrderInProgress.selectedOrderIdNonNullable
    ): List<OrderItem> {
        return orderItemDao.getItemsEscalatedInCart(
            orderId,
            globalValueUtils.safeSubsidiaryId,
            escalatedId
        )
    }

    suspend fun getOfferIdsInCartThisOrderItemAsync(
        orderId: String,
        orderItemId: String,
        subsidized: Boolean
    ): List<String> {
        return orderItemDao.getOfferIdsInCartThisOrderItem(
            orderId,
            orderItemId,
            globalValueUtils.safeSubsidiaryId,
            subsidized
        )
    }

    /**
     * Unlike the monthly billing variant, no date or period value is passed from here.
     */
    suspend fun getAllBilletIntoCurrentFortnightListAsync(productIds: List<String>): List<OrderItemBilling> {
        return orderItemDao.getAllBilletIntoCurrentFortnightList(
            productIds,
            globalValueUtils.safeSubsidiaryId
        )
    }

    suspend fun getItemsFromOrderItemsIdsAsync(
        productIds: List<String>,
        orderId: String = OrderInProgress.selectedOrderIdNonNullable
    ): List<OrderItem> {
        return orderItemDao.getItemsFromOrderItemsIds(
            productIds,
            orderId,
            globalValueUtils.safeSubsidiaryId
        )
    }

    /**
     * The default subsidiaryId is read from globalValueUtils at call time. The fortnight bounds go
     * to the DAO after productId and subsidiaryId, a different order from this method's
     * parameters.
     */
    suspend fun getOrderItemsListHasSellInFortnightAsync(
        productId: String,
        startFortnight: String,
        endFortnight: String,
        subsidiaryId: String = globalValueUtils.safeSubsidiaryId
    ): List<OrderItemBilling> {
        return orderItemDao.getOrderItemsListHasSellInFortnight(
            productId,
            subsidiaryId,
            startFortnight,
            endFortnight
        )
    }

}
