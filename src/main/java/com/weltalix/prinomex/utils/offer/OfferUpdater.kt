/*
 * Builds and saves the order items and offer records that hand out bonus products when an offer is
 * activated in the current order. The protected helpers are for subclasses. The activation count
 * is capped by the offer's limits and compared with the saved count. When it changed, each bonus
 * product becomes a subsidized order item, priced through financierUtils, saved through the item
 * repository and announced on the event bus. Offer progress is stored separately as an
 * OfferInOrder record through its own repository, read from the order in progress and the global
 * client at call time.
 */
package com.weltalix.prinomex.utils.offer

import com.weltalix.prinomex.events.SubsidizedItemChangedEvent
import com.weltalix.prinomex.exception.ProductBonusNotFoundException
import com.weltalix.prinomex.extensions.asProductAsync
import com.weltalix.prinomex.extensions.getDiscountAsync
import com.weltalix.prinomex.extensions.getPriceTableAsync
import com.weltalix.prinomex.extensions.safeMinus
import com.weltalix.prinomex.extensions.safeMultiply
import com.weltalix.prinomex.extensions.transformArrayInString
import com.weltalix.prinomex.model.Offer
import com.weltalix.prinomex.model.OfferBonusProduct
import com.weltalix.prinomex.model.OfferInOrder
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.model.OrderItem
import com.weltalix.prinomex.model.repository.OfferInOrderRepository
import com.weltalix.prinomex.model.repository.OrderItemRepository
import com.weltalix.prinomex.utils.DateUtils
import com.weltalix.prinomex.utils.FinancierUtils
import com.weltalix.prinomex.utils.GlobalValueUtils

import org.greenrobot.eventbus.EventBus

/**
 * Has no mutable state of its own; the selected order comes from OrderInProgress and the client
 * from globalValueUtils whenever a record is built.
 */
open class OfferUpdater(private val orderItemRepository: OrderItemRepository,
                        private val offerInOrderRepository: OfferInOrderRepository,
                        private val eventBus: EventBus,
                        private val financierUtils: FinancierUtils,
                        private val globalValueUtils: GlobalValueUtils) {

    /**
     * Rebuilds every bonus product's subsidized item only when activations differ from the saved
     * count, returning whether it did; e.g. saved 2 and activations 3 rebuilds each item with
     * three activations' worth of reward. Each item is saved before its change event is posted.
     */
    protected suspend fun changeOrderItemSubsidizedIfNumberOfActivationsChangedAsync(
            offer: Offer,
            savedAmountActivated: Int,
            offerBonusProductList: List<OfferBonusProduct>,
            activations: Int
    ): Boolean {
        if (savedAmountActivated != activations) {
            offerBonusProductList.forEach {
                createOrderItemSubsidizedAsync(offer, it, activations).let { itemSubsidized ->
                    saveOrderItemSubsidizedAsync(itemSubsidized)
                    eventBus.post(SubsidizedItemChangedEvent(itemSubsidized))
                }
            }
            return true
        }
        return false
    }

    /**
     * Sums rewardProduct over all bonus products, e.g. rewards 2 and 3 give 5; an empty list gives
     * 0.
     */
    protected fun sumTotalBonusProductReward(offerBonusProductList: List<OfferBonusProduct>): Int {
        var total = 0
        offerBonusProductList.forEach { total += it.rewardProduct }
        return total
    }

    /**
     * The bonus amount and bonus id are handed to the builder in the opposite order to this
     * method's parameters, matching createOfferInOrderObject's signature.
     */
    protected suspend fun saveOfferInOrderAsync(offer: Offer, remainingAmountToActivate: Int,
                                                remainingValueToActivate: Double, amountActivated: Int,
                                                validValueInCart: Double, validAmountInCart: Int,
                                                bonusProductId: String, amountBonusProduct: Int) {
        createOfferInOrderObject(offer, remainingAmountToActivate,
                remainingValueToActivate, amountActivated,
                validValueInCart, validAmountInCart,
                amountBonusProduct, bonusProductId).let { offerInOrder ->
            offerInOrderRepository.saveOfferInOrderAsync(offerInOrder)
        }
    }

    /**
     * Ids are joined in list order.
     */
    protected fun transformOfferBonusProductListInBonusProductIdString(
            offerBonusProductList: List<OfferBonusProduct>
    ): String = offerBonusProductList.map { it.productId }.transformArrayInString()

    /**
     * Returns the smallest of activations, the per-client limit and the offer maximum; e.g. 5
     * activations, limit 3 and maximum 4 give 3. Values already below both limits, including zero
     * or negatives, pass through unchanged.
     */
    protected fun checkActivationsAndReturnCorrectValue(activations: Int, offer: Offer): Int {
        var filteredActivation = activations
        if (filteredActivation > offer.amountLimitPerClient)
            filteredActivation = offer.amountLimitPerClient
        if (filteredActivation > offer.maxActivation)
            filteredActivation = offer.maxActivation
        return filteredActivation
    }

    /**
     * Matches an item whose orderItemId equals the bonus product id, looking only at subsidized
     * items; returns null when none matches.
     */
    private fun findSubsidizedOrderItemWithCurrentOffer(
            offerBonusProduct: OfferBonusProduct,
            orderItemList: List<OrderItem>
    ): OrderItem? {
        return orderItemList.firstOrNull {
            it.orderItemId == offerBonusProduct.productId
                    && it.subsidized
        }
    }

    internal suspend fun createOrderItemSubsidizedAsync(
            offer: Offer, offerBonusProduct: OfferBonusProduct,
            activations: Int
    ): OrderItem {
        // A bonus product that cannot be resolved to a product aborts item creation with
        // ProductBonusNotFoundException.
        val product = offerBonusProduct
                .asProductAsync() ?: throw ProductBonusNotFoundException()
        val discount = product.getDiscountAsync()
        // A table price of zero or below counts as missing, so the product's default price is
        // used; e.g. table 0 and default 12.5 give 12.5.
        val tablePriceWithoutPaymentCondition = product.getPriceTableAsync().let { p ->
            if (p > 0)
                p
            else
                product.defaultPrice
        }
        // The discount is applied to the payment-condition adjusted price, not the raw table
        // price, and both steps are delegated to financierUtils.
        val tablePriceWithPaymentCondition = getTablePriceWithSelectedPaymentConditionAsync(tablePriceWithoutPaymentCondition)
        val sellingPrice = calculateSellingPrice(tablePriceWithPaymentCondition, discount)
        val safeActivations = activations
        // Amount is reward per activation times activations, e.g. reward 2 with 3 activations
        // gives 6; activations are not capped again here.
        val subsidizedItemAmount = getSubsidizedItemAmount(offerBonusProduct.rewardProduct, safeActivations)
        // Per-unit discount value; the item's total discount multiplies it by the subsidized
        // amount.
        val discountValue = tablePriceWithPaymentCondition.safeMinus(sellingPrice)
        val commission = product.valueCommission.toDouble()
        val barcode = product.barcode
        // Arguments are positional and must follow OrderItem's constructor order; the product id
        // serves as the item id, and the subsidized amount is passed twice.
        return OrderItem(
                offerBonusProduct.productId,
                OrderInProgress.selectedOrder?.orderId ?: "",
                OrderInProgress.selectedOrder?.subsidiaryId ?: "",
                subsidizedItemAmount, sellingPrice,
                tablePriceWithoutPaymentCondition,
                tablePriceWithPaymentCondition, discount,
                discountValue, discountValue.safeMultiply(subsidizedItemAmount),
                barcode, false, DateUtils.timeStamp, false, true,
                offer.offerId, false, commission, DateUtils.dateTime, subsidizedItemAmount
        )
    }

    internal suspend fun getTablePriceWithSelectedPaymentConditionAsync(priceTableWithoutPaymentCondition: Double): Double {
        return financierUtils.getPriceTableWithSelectedPaymentConditionAsync(priceTableWithoutPaymentCondition)
    }

    private fun calculateSellingPrice(tablePriceWithPaymentConditionPercentage: Double, discount: Double): Double {
        return financierUtils.calculateSellingPrice(tablePriceWithPaymentConditionPercentage, discount)
    }

    internal suspend fun saveOrderItemSubsidizedAsync(orderItemSubsidized: OrderItem) {
        // Items with a billed amount of zero or below are still saved, with the deleted flag set
        // instead of being skipped.
        orderItemSubsidized.deleted = orderItemSubsidized.billedAmount <= 0
        saveOrderItemAsync(orderItemSubsidized)
    }

    private fun createOfferInOrderObject(
            offer: Offer, remainingAmountToActivate: Int,
            remainingValueToActivate: Double, amountActivated: Int,
            validValueInCart: Double, validAmountInCart: Int,
            amountBonusProduct: Int, bonusProductId: String
    ): OfferInOrder {
        // Needs a client in globalValueUtils, since a missing client or client id throws
        // NullPointerException through the non-null assertion; the offer's start and final dates
        // are copied onto the record.
        return OfferInOrder(
                OrderInProgress.selectedOrder?.orderId ?: "",
                globalValueUtils.safeSubsidiaryId,
                globalValueUtils.client?.clientId!!,
                offer.typeOffer,
                offer.offerId,
                remainingAmountToActivate,
                remainingValueToActivate,
                amountActivated,
                validValueInCart,
                validAmountInCart,
                bonusProductId,
                amountBonusProduct,
                offer.startDate,
                offer.finalDate
        )
    }

    /**
     * Both subsidized and other order items reach the repository through this single call.
     */
    internal suspend fun saveOrderItemAsync(orderItem: OrderItem) {
        orderItemRepository.saveAsync(orderItem)
    }

    /**
     * The first parameter is the reward per activation; the Int product wraps around on overflow
     * for very large inputs.
     */
    protected fun getSubsidizedItemAmount(subsidizedItemAmount: Int, activations: Int) =
            subsidizedItemAmount * activations
}
