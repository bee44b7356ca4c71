/*
 * Exposes order-item storage to the domain layer by forwarding each call to OrderItemDao, or in
 * two overloads to OrderItemLocalDataSource, mostly as single-expression suspend functions. Many
 * overloads take no order or subsidiary arguments and fill them from the shared OrderInProgress
 * state and globalValueUtils.safeSubsidiaryId, so their results depend on which order is selected
 * when they run. Nullable DAO results are turned into neutral defaults such as 0, 0.0 or an empty
 * string, and several price totals also go through getRoundedValueAndCorrectDecimalPlaces.
 * Quantity changes are handed to OrderInProgress, and the commission-based quality level also
 * consults the injected OrderRepository.
 */
package com.weltalix.prinomex.data.repository

import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.extensions.getRoundedValueAndCorrectDecimalPlaces
import com.weltalix.prinomex.business.extensions.nonNullable
import com.weltalix.prinomex.data.extensions.getEscalatedIdAsync
import com.weltalix.prinomex.data.local.dao.OrderItemDao
import com.weltalix.prinomex.data.local.datasource.abstraction.OrderItemLocalDataSource
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.OrderItem
import com.weltalix.prinomex.domain.model.OrderItemBilling
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.framework.presentation.externalMenuFragment.OrderQualityIndicatorView
import com.weltalix.prinomex.utils.extensions.isNullOrEmptyOrBlank
import kotlinx.coroutines.Job
import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * The DAO, global values and local data source come through the constructor, while OrderRepository
 * is resolved through Koin, which is why the class implements KoinComponent.
 */
class OrderItemRepositoryImpl(
    private val orderItemDao: OrderItemDao,
    private val globalValueUtils: GlobalValueUtils,
    private val orderItemLocalDataSource: OrderItemLocalDataSource
) : KoinComponent,  OrderItemRepository {

    /**
     * Koin's inject delegate resolves the repository on first access, not at construction.
     */
    private val orderRepository : OrderRepository by inject()

    /**
     * Inserts every item in one DAO call and does not try an update first, unlike saveAsync.
     */
    override suspend fun insertAsync(vararg orderItem: OrderItem) {
        orderItemDao.insert(*orderItem)
    }

    /**
     * Returns the Job from OrderInProgress.changeItemAmountAsync without waiting for it, so a
     * caller that needs the change finished must join it. The escalated id is looked up from the
     * product first, and the subsidized flag comes from the product rather than a parameter.
     */
    override suspend fun changeAmountAsync(
        product: Product,
        amount: Int,
        offerId: String,
        inclusionTypeCode: Int,
        thisNewAmountIsPartial: Boolean
    ): Job = OrderInProgress.changeItemAmountAsync(
        product.productId, amount, product.subsidized, offerId, product.getEscalatedIdAsync(), inclusionTypeCode, thisNewAmountIsPartial
    )

    /**
     * Looks up one row by item id, order id, subsidized flag, offer id and subsidiary together;
     * null means no row has that combination.
     */
    override suspend fun getByIdAndOrderIdAsync(
        orderItemId: String,
        orderId: String,
        subsidized: Boolean,
        offerId: String,
        subsidiaryId: String,
    ): OrderItem? = orderItemDao.getByIdAndOrderId(orderItemId, orderId, subsidized, offerId, subsidiaryId)


    override suspend fun saveAsync(vararg orderItems: OrderItem) {
        // Update each item and insert it only when no row matched, so existing rows are updated
        // and new ones are stored.
        orderItems.forEach { orderItem ->
            if (orderItemDao.update(orderItem) == 0) {
                // Each item is written by its own DAO calls, and no transaction is opened here.
                orderItemDao.insert(orderItem)
            }
        }
    }

    /**
     * A null total from the DAO is reported as 0.0, so an order with no discount rows and one with
     * zero discount look the same.
     */
    override suspend fun getTotalDiscountsAsync(orderId: String): Double = orderItemDao.getTotalDiscounts(orderId) ?: 0.0


    /**
     * The null total is replaced by 0.0 before rounding, so the rounding extension always receives
     * a number.
     */
    override suspend fun getItemTotalPriceWithCheckSellingPriceIsZero(orderId: String): Double =
        (orderItemDao.getItemTotalPriceWithCheckSellingPriceIsZero(orderId) ?: 0.0).getRoundedValueAndCorrectDecimalPlaces()


    /**
     * Same null-to-0.0 and rounding path as the method above, over a different DAO total.
     */
    override suspend fun getItemTotalPrice(orderId: String): Double =
        (orderItemDao.getItemTotalPrice(orderId) ?: 0.0).getRoundedValueAndCorrectDecimalPlaces()


    /**
     * Returns 0 both when no order is given and when the DAO yields null; inside run, orderId is
     * the given order's property, not the selected order's id.
     */
    override suspend fun getAmountItemsEscalatedProductInCartAsync(
        subsidiaryId : String,
        escalatedId: String,
        order : Order?
    ): Int = order?.run { orderItemDao.getAmountItemsEscalatedProductInCartAsync( orderId , subsidiaryId , escalatedId ) ?: 0 } ?: 0

    /**
     * The DAO takes the order id first and the offer id before the subsidized flag, unlike this
     * method's own parameter order; a missing row reads as amount 0.
     */
    override suspend fun getCurrentAmountAsync(
        orderId: String,
        orderItemId: String,
        subsidized: Boolean,
        offerId: String
    ): Int = orderItemDao.getAmountByIdAndOrderId(orderId, orderItemId, offerId, subsidized) ?: 0



    /**
     * Fills the order from OrderInProgress.selectedOrderIdNonNullable and delegates to the
     * overload above, reordering the arguments to match its signature.
     */
    override suspend fun getCurrentAmountAsync(
        orderItemId: String,
        offerId: String,
        subsidized: Boolean
    ): Int = getCurrentAmountAsync(
        OrderInProgress.selectedOrderIdNonNullable,
        orderItemId,
        subsidized,
        offerId
    )

    override suspend fun deleteAsync(vararg orderItems: OrderItem){
        orderItemDao.delete(*orderItems)
    }

    /**
     * Returns the DAO's update result unchanged; saveAsync treats a value of 0 as no matching row.
     */
    override suspend fun updateAsync(vararg orderItems: OrderItem): Int = orderItemDao.update(*orderItems)

    /**
     * Takes the subsidiary and order from the given order, while the next overload runs the same
     * query scoped by the global subsidiary and the selected order.
     */
    override suspend fun getAllOrderedBySubsidizedAndGroupConcatOfferIdAsync(order: Order): List<OrderItem> =
        orderItemDao.getAllOrderedBySubsidizedAndGroupConcatOfferId(order.subsidiaryId ,order.orderId)

    override suspend fun getAllOrderedBySubsidizedAndGroupConcatOfferIdAsync(): List<OrderItem> =
        orderItemDao.getAllOrderedBySubsidizedAndGroupConcatOfferId(globalValueUtils.safeSubsidiaryId, OrderInProgress.selectedOrderIdNonNullable)

    /**
     * Scoped to the global subsidiary and the currently selected order.
     */
    override suspend fun getAllOffersIdWithActivatorsProductsInCart(): List<String> =
        orderItemDao.getAllOffersIdWithActivatorsProductsInCart(globalValueUtils.safeSubsidiaryId ,OrderInProgress.selectedOrderIdNonNullable)


    /**
     * A null total becomes 0.0 without rounding, unlike the two price totals above.
     */
    override suspend fun getItemTotalPriceWithPaymentConditionAsync(orderId: String): Double = orderItemDao.getItemTotalPriceWithPaymentCondition( orderId ) ?: 0.0

    /**
     * Also defaults to 0.0 unrounded; getTotalPriceAsync uses it for subsidized totals.
     */
    override suspend fun getItemSubsidizedTotalSellingPriceAsync(orderId: String): Double = orderItemDao.getItemSubsidizedTotalSellingPrice(orderId) ?: 0.0

    /**
     * The month from the current date is passed as zero-padded text, for example month 3 becomes
     * "03".
     */
    override suspend fun getAllBilletIntoCurrentMonthListAsync(productIdList: List<String>): List<OrderItemBilling> = orderItemDao.getAllBilledIntoCurrentMonthList(
            productIdList,
            globalValueUtils.safeSubsidiaryId,
            String.format("%02d", DateUtils.getMonthOfDateString(DateUtils.getDate())))


    /**
     * The DAO value is converted with toInt, and a null value becomes 0.
     */
    private suspend fun getValueCommissionInCurrentOrderAsync( orderId : String , subsidiaryId : String  ): Int =
        orderItemDao.getValueCommissionInCurrentOrder( orderId , subsidiaryId)?.toInt() ?: 0


    /**
     * Resolves the selected order id, subsidiary and client from shared state and forwards to the
     * private overload.
     */
    override suspend fun getOrderQualityValueCommissionAsync( ): Int =
        getOrderQualityValueCommissionAsync(
            OrderInProgress.selectedOrderIdNonNullable,
            globalValueUtils.safeSubsidiaryId,
            globalValueUtils.clientId
        )


    private suspend fun getOrderQualityValueCommissionAsync(
        orderId : String,
        subsidiaryId: String,
        clientId: String,
    ): Int {
        // Starts at the NORMAL level, which is returned unchanged when no order is selected or the
        // order's amount is not positive.
        var orderQuality = OrderQualityIndicatorView.OrderQuality.NORMAL.level
        // Checks the shared selected order rather than the orderId argument, so the early return
        // depends on global state.
        if (OrderInProgress.selectedOrder == null) {
            return orderQuality
        }

        // Only a positive amount from the order repository makes the commission value from the DAO
        // replace the level; that value is returned directly as the level.
        if (orderRepository.getAmountInCurrentOrderAsync( orderId , clientId = clientId, subsidiaryId = subsidiaryId) > 0)
            orderQuality = getValueCommissionInCurrentOrderAsync(orderId , subsidiaryId = subsidiaryId)

        return orderQuality
    }

    /**
     * A null amount for this item, offer and order reads as 0.
     */
    override suspend fun getAmountFromOfferAsync(
        orderItemId: String,
        offerId: String,
        orderId: String
    ): Int = orderItemDao.getAmountFromOffer(orderItemId, offerId, orderId) ?: 0

    /**
     * Forwards every recalculated field in one DAO call; subsidiaryId moves from the last
     * parameter to the third argument, so keep both orders in step when editing either signature.
     */
    override suspend fun recalculateItemInCurrentOrderAsync(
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
        subsidiaryId: String,
    ): Int = orderItemDao.recalculateItemInCurrentOrder(
        orderId,
        orderItemId,
        subsidiaryId,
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

    /**
     * Both this method and the next call the same DAO query; this one takes the scope from the
     * order object.
     */
    override suspend fun getAllOrderItemsByOrderIdAsync(order: Order): List<OrderItem> =
        orderItemDao.getItemsOrderBySubsidized(order.subsidiaryId , order.orderId )

    /**
     * Returns the same item list as getAllOrderItemsByOrderIdAsync, scoped by explicitly given
     * subsidiary and order ids.
     */
    override suspend fun getTotalAmountItemInOrder(subsidiaryId: String, orderId: String): List<OrderItem> =
        orderItemDao.getItemsOrderBySubsidized(subsidiaryId, orderId)


    /**
     * Falls back to an empty order id when no order is selected, unlike the methods using
     * selectedOrderIdNonNullable, and the query runs with that empty id.
     */
    override suspend fun getAmountActivatorsProductsInOrderByOfferIdAsync(offerId : String ): Int =
        orderItemDao.getAmountActivatorsProductsInOrderByOfferId(
                    OrderInProgress.selectedOrder?.orderId ?: "",
                    offerId,
                    globalValueUtils.safeSubsidiaryId
                )

    override suspend fun markItemsForDeletionAsync( orderId : String){
        orderItemDao.markItemsForDeletion( orderId, globalValueUtils.safeSubsidiaryId )
    }

    /**
     * With no selected order an empty id is queried; a null total becomes 0.0 before rounding.
     */
    override suspend fun getTotalTablePriceWithPaymentConditionByOfferIdAsync(offerId :String): Double =
         (orderItemDao.getTotalTablePriceWithPaymentConditionByOfferId(
                OrderInProgress.selectedOrder?.orderId ?: "",
                offerId,
                globalValueUtils.safeSubsidiaryId
            ) ?: 0.0).getRoundedValueAndCorrectDecimalPlaces()

    /**
     * Same empty-id fallback, null-to-0.0 default and rounding as the table-price total above.
     */
    override suspend fun getTotalSellingPriceInCurrentOfferByOfferIdAsync(offerId :String): Double =
            (orderItemDao.getTotalSellingPriceInCurrentOfferByOfferId(
                OrderInProgress.selectedOrder?.orderId ?: "",
                offerId,
                globalValueUtils.safeSubsidiaryId) ?: 0.0)
                    .getRoundedValueAndCorrectDecimalPlaces()

    /**
     * The subsidiary always comes from globalValueUtils; a null amount gives 0.
     */
    override suspend fun getAllAmountInCartByItemIdAsync(orderId: String, orderItemId: String, subsidized: Boolean): Int =
        orderItemDao.getAllAmountInCartByItemId(orderId, orderItemId, subsidized, globalValueUtils.safeSubsidiaryId) ?: 0

    override suspend fun getAllAmountInCartByItemIdAndNotInOfferIdAsync(orderItemId: String, subsidized: Boolean, offerId: String): Int =
             orderItemDao.getAllAmountInCartByItemIdAndNotInOfferId(
                 OrderInProgress.selectedOrderIdNonNullable,
                 orderItemId,
                 subsidized,
                 offerId,
                 globalValueUtils.safeSubsidiaryId) ?: 0

    /**
     * Returns an empty string when the DAO finds no other offer id for the item.
     */
    override suspend fun getFirstOfferIdInCartByItemIdAndNotInOfferIdAsync(orderItemId: String, subsidized: Boolean, offerId: String): String =
             orderItemDao.getFirstOfferIdInCartByItemIdAndNotInOfferId(
                 OrderInProgress.selectedOrderIdNonNullable,
                 orderItemId,
                 subsidized,
                 offerId,
                 globalValueUtils.safeSubsidiaryId) ?: ""

    /**
     * Returns 0.0 when no selling price is found for the item in the selected order.
     */
    override suspend fun getFirstSellingPriceInCartByItemIdAsync(orderItemId: String, subsidized: Boolean): Double =
            orderItemDao.getFirstSellingPriceInCartByItemId(
                OrderInProgress.selectedOrderIdNonNullable,
                orderItemId,
                subsidized,
                globalValueUtils.safeSubsidiaryId) ?: 0.0

    /**
     * Non-subsidized totals take the rounded getItemTotalPriceWithCheckSellingPriceIsZero path and
     * subsidized ones the unrounded subsidized sum; for example subsidized=true calls
     * getItemSubsidizedTotalSellingPriceAsync.
     */
    override suspend fun getTotalPriceAsync(subsidized: Boolean): Double {
        val orderId = OrderInProgress.selectedOrderIdNonNullable
            return if (!subsidized) getItemTotalPriceWithCheckSellingPriceIsZero(orderId = orderId) else getItemSubsidizedTotalSellingPriceAsync(orderId = orderId)
    }

    /**
     * Makes the same subsidized choice as getTotalPriceAsync, but for a caller-given order.
     */
    override suspend fun getTotalPriceOfSpecificOrderAsync(orderId : String, subsidized: Boolean): Double {
        return if (!subsidized) getItemTotalPriceWithCheckSellingPriceIsZero(orderId = orderId) else getItemSubsidizedTotalSellingPriceAsync(orderId = orderId)
    }

    override suspend fun getItemsWithOfferInCartAsync(): List<OrderItem> =
        orderItemDao.getItemsWithOfferInCart(subsidiaryId = globalValueUtils.safeSubsidiaryId, orderId = OrderInProgress.selectedOrderIdNonNullable)

    /**
     * This overload fills the subsidiary from globalValueUtils, while the next one takes it from
     * the caller.
     */
    override suspend fun getItemsListWithoutDistinctPerOfferAsync(orderId: String, subsidized: Boolean): List<OrderItem> =
        orderItemDao.getItemsListWithoutDistinctPerOffer( orderId, subsidiaryId = globalValueUtils.safeSubsidiaryId, subsidized = subsidized)

    override suspend fun getItemsListWithoutDistinctPerOfferAsync(orderId: String, subsidiaryId: String, subsidized: Boolean): List<OrderItem> =
        orderItemDao.getItemsListWithoutDistinctPerOffer(orderId, subsidiaryId, subsidized = subsidized)

    override suspend fun quantityOfTheSameProductAndNonSubsidizedInCartAsync(orderItemId : String): Int =
        orderItemDao.quantityOfTheSameProductAndNonSubsidizedInCart( OrderInProgress.selectedOrderIdNonNullable, orderItemId, subsidiaryId = globalValueUtils.safeSubsidiaryId)

    /**
     * An item with no offer id in the cart yields an empty string.
     */
    override suspend fun getItemOfferIdInCartAsync(orderItemId : String): String =
        orderItemDao.getItemOfferIdInCart( OrderInProgress.selectedOrderIdNonNullable, orderItemId, subsidiaryId = globalValueUtils.safeSubsidiaryId) ?: ""

    /**
     * Inside run, this is the selected order id.
     */
    override suspend fun getAmountInCartAsync(orderItemId: String, offerId: String): Int =
        OrderInProgress.selectedOrderIdNonNullable.run {
            // An empty or blank offer id sums the item's amount across the cart with subsidized
            // set to false; otherwise the per-offer amount overload is used.
            if (offerId.isNullOrEmptyOrBlank()) {
                getAllAmountInCartByItemIdAsync( this, orderItemId, false )
            } else {
                getCurrentAmountAsync( this, orderItemId, offerId = offerId )
            }
        }

    /**
     * Unlike most cart lookups here, the order id comes from the caller, while the subsidiary
     * stays global.
     */
    override suspend fun getFirstItemInCartByDistinctOfferIdAsync(orderItemId: String, offerId: String, subsidized: Boolean, orderId : String): OrderItem? =
        orderItemDao.getFirstItemInCartByDistinctOfferId(orderId, orderItemId, subsidized, offerId, subsidiaryId = globalValueUtils.safeSubsidiaryId)

    override suspend fun safeDeleteSubsidizedItemByOfferIdAsync( offerId : String, orderId : String ): Int =
        orderItemDao.safeDeleteSubsidizedItemByOfferId( orderId, offerId, subsidiaryId = globalValueUtils.safeSubsidiaryId )

    /**
     * Uses an empty order id when no order is selected.
     */
    override suspend fun offerCodListOfOrderItem(orderItemId: String): List<String> =
        orderItemDao.getOfferCodListOfOrderItem( OrderInProgress.selectedOrder?.orderId ?: "", orderItemId, subsidiaryId = globalValueUtils.safeSubsidiaryId )

    override suspend fun getCountProductsInCartAsync( orderId : String ): Int =
        orderItemDao.getCountProductsInCart( orderId, subsidiaryId = globalValueUtils.safeSubsidiaryId )

    /**
     * Also queries with an empty order id when no order is selected.
     */
    override suspend fun countActivatorProductInCartAsync(): Int =
        orderItemDao.countActivatorProductsInCart( OrderInProgress.selectedOrder?.orderId ?: "", subsidiaryId = globalValueUtils.safeSubsidiaryId )

    override suspend fun getItemsEscalatedInCartAsync(escalatedId: String, orderId: String): List<OrderItem> =
        orderItemDao.getItemsEscalatedInCart(orderId, subsidiaryId = globalValueUtils.safeSubsidiaryId, escalatedId = escalatedId)


    override suspend fun getOfferIdsInCartThisOrderItemAsync( orderId : String, orderItemId : String, subsidized: Boolean ): List<String> =
        orderItemDao.getOfferIdsInCartThisOrderItem( orderId, orderItemId, globalValueUtils.safeSubsidiaryId, subsidized )

    /**
     * Unlike the monthly variant, no date is computed here; only the product ids and the global
     * subsidiary are passed.
     */
    override suspend fun getAllBilletIntoCurrentFortnightListAsync(productIds: List<String>): List<OrderItemBilling> = orderItemDao.getAllBilletIntoCurrentFortnightList(
        productIds,
        globalValueUtils.safeSubsidiaryId,
    )

    override suspend fun getItemsFromOrderItemsIdsAsync(
        productIds: List<String>,
        orderId: String
    ): List<OrderItem> = orderItemDao.getItemsFromOrderItemsIds(productIds, orderId, globalValueUtils.safeSubsidiaryId)

    /**
     * The DAO takes the subsidiary before the fortnight bounds, unlike this method's own parameter
     * order.
     */
    override suspend fun getOrderItemsListHasSellInFortnightAsync(
        productId: String,
        startFortnight: String,
        endFortnight: String,
        subsidiaryId: String,
    ): List<OrderItemBilling> = orderItemDao.getOrderItemsListHasSellInFortnight(
        productId,
        subsidiaryId,
        startFortnight,
        endFortnight
    )

    override suspend fun deleteAllSubsidizedAsync( orderId : String, subsidiaryId: String ) {
        orderItemDao.deleteAllSubsidized( orderId, subsidiaryId )
    }

    /**
     * Returns the DAO's Int result unchanged.
     */
    override suspend fun deletedAllOpenOrderByOrdersIdList(ordersIdList: List<String>, subsidiaryId: String): Int = orderItemDao.deletedAllOpenOrderByOrdersIdList(
        ordersIdList,
        subsidiaryId
    )

    /**
     * These two overloads are the only reads that go through OrderItemLocalDataSource instead of
     * the DAO.
     */
    override suspend fun getAllSubsidizedOrderItemsByOfferInOthersOrders(
        currentOpenOrderId: String,
        clientId: String,
        subsidiaryId: String,
        offerId: String,
        offerStartDate: Int,
        offerFinalDate: Int,
        orderItemsIdsInOfferBonusProduct: List<String>
    ): List<OrderItem> = orderItemLocalDataSource.getAllSubsidizedOrderItemsByOfferInOthersOrders(
        currentOpenOrderId, clientId, subsidiaryId, offerId, offerStartDate, offerFinalDate, orderItemsIdsInOfferBonusProduct
    )

    /**
     * Unpacks the order and offer into the explicit-argument overload; the offer's Int start and
     * final dates are passed through unchanged.
     */
    override suspend fun getAllSubsidizedOrderItemsByOfferInOthersOrders(
        order: Order,
        offer: Offer,
        orderItemsIdsInOfferBonusProduct: List<String>
    ): List<OrderItem> = getAllSubsidizedOrderItemsByOfferInOthersOrders(
        currentOpenOrderId = order.orderId,
        clientId = order.clientId,
        subsidiaryId = order.subsidiaryId,
        offerId = offer.offerId,
        offerStartDate = offer.startDate,
        offerFinalDate = offer.finalDate,
        orderItemsIdsInOfferBonusProduct = orderItemsIdsInOfferBonusProduct
    )

    /**
     * Scoped by the caller's order and subsidiary rather than shared state.
     */
    override suspend fun getOrderItemsIdsFromProductIds(productIds: List<String>, orderId: String, subsidiaryId: String): List<String> =
        orderItemDao.getOrderItemsIdsFromProductIds(productIds, orderId, subsidiaryId)
}
