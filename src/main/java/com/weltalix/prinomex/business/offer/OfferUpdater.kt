/*
 * Builds and stores the order-side effects of an offer: for each bonus product it prices a
 * subsidized order item from the current client's price table, saves it and announces it on the
 * event bus. It also records the offer's state in the order as an OfferInOrder row, and counts
 * activations of the same offer in the client's other orders. Pricing runs bonus product, product
 * lookup, table price or default price, payment-condition price, selling price, then the
 * OrderItem. Several steps read shared global state: OrderInProgress.selectedOrder for order and
 * subsidiary ids, and globalValueUtils for the client and subsidiary.
 */
package com.weltalix.prinomex.business.offer

import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.events.SubsidizedItemChangedEvent
import com.weltalix.prinomex.business.extensions.safeMinus
import com.weltalix.prinomex.business.extensions.safeMultiply
import com.weltalix.prinomex.data.extensions.asProductAsync
import com.weltalix.prinomex.data.extensions.getDiscountAsync
import com.weltalix.prinomex.data.extensions.getPriceTableProductByCurrentClientNullableAsync
import com.weltalix.prinomex.data.extensions.transformArrayInString
import com.weltalix.prinomex.domain.model.Offer
import com.weltalix.prinomex.domain.model.OfferBonusProduct
import com.weltalix.prinomex.domain.model.OfferInOrder
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.OrderItem
import com.weltalix.prinomex.domain.repository.OfferInOrderRepository
import com.weltalix.prinomex.domain.repository.OrderItemRepository
import com.weltalix.prinomex.exception.BonusProductListForThisOfferAreNotValidException
import com.weltalix.prinomex.exception.ProductBonusNotFoundException
import com.weltalix.prinomex.sealedClasses.InclusionTypeCode
import com.weltalix.prinomex.utils.LoggerUtil
import org.greenrobot.eventbus.EventBus

open class OfferUpdater (private val orderItemRepository: OrderItemRepository,
                         private val offerInOrderRepository: OfferInOrderRepository,
                         private val eventBus: EventBus,
                         private val financierUtils: FinancierUtils,
                         private val globalValueUtils: GlobalValueUtils,
                         private val offerActivationInOtherOrdersBusiness: OfferActivationInOtherOrdersBusiness,
                         private val checkAvailableActivationsBusiness: CheckAvailableActivationsBusiness) {


    /**
     * Returns false and changes nothing when the activation count is unchanged; in that case a
     * null list is never touched. Otherwise it rebuilds one subsidized item per bonus product at
     * the new activation count and returns true. A failure for one product is logged and skipped,
     * so the other products still get their items.
     */
    protected suspend fun changeOrderItemSubsidizedIfNumberOfActivationsChangedAsync(offer: Offer,
                                                                                     savedAmountActivated: Int,
                                                                                     offerBonusProductList: List<OfferBonusProduct>?,
                                                                                     activations: Int
    ): Boolean {

        if (savedAmountActivated == activations) {
            return false
        }

        // Set only after an item has been built, saved and announced, so it records whether at
        // least one bonus product went through all three steps.
        var hasCreatedAnyValidBonusProduct = false

        offerBonusProductList!!.forEach { offerBonusProduct ->

            try {

                LoggerUtil.printlnInDebug("OfferUpdater - offerBonusProduct - $offerBonusProduct")

                val orderItemSubsidized = createOrderItemSubsidizedAsync(offer, offerBonusProduct, activations)

                saveOrderItemSubsidizedAsync(orderItemSubsidized)
                // Posted only after the save call has returned, so a failed save also skips the
                // event.
                eventBus.post(SubsidizedItemChangedEvent(orderItemSubsidized))
                hasCreatedAnyValidBonusProduct = true

            } catch (e: Exception){
                LoggerUtil.printStackTraceInDebug(e)
            }

        }
        // Also thrown for an empty list, because the loop never runs and the flag stays false.
        if(!hasCreatedAnyValidBonusProduct) throw BonusProductListForThisOfferAreNotValidException()
        return true
    }

    /**
     * For example, rewards of 2 and 3 give 5; an empty list gives 0.
     */
    protected fun sumTotalBonusProductReward(offerBonusProductList: List<OfferBonusProduct>) =
        offerBonusProductList.sumBy { it.rewardProduct }

    /**
     * Builds an OfferInOrder for the selected order and current client and passes it to the
     * repository, with no check for an existing row.
     */
    protected suspend fun saveOfferInOrderAsync(offer: Offer,
                                       remainingAmountToActivate: Int,
                                       remainingValueToActivate: Double,
                                       amountActivated: Int,
                                       validValueInCart: Double,
                                       validAmountInCart: Int,
                                       bonusProductId: String,
                                       amountBonusProduct: Int) {

        val newOfferInOrder = createOfferInOrderObject(
            offer,
            remainingAmountToActivate,
            remainingValueToActivate,
            amountActivated,
            validValueInCart,
            validAmountInCart,
            amountBonusProduct,
            bonusProductId
        )
        offerInOrderRepository.saveOfferInOrderAsync(newOfferInOrder)
    }

    /**
     * Collects the product ids in list order and joins them through transformArrayInString.
     */
    protected fun transformOfferBonusProductListInBonusProductIdString(
        offerBonusProductList: List<OfferBonusProduct>) =  offerBonusProductList.map { it.productId }.transformArrayInString()

    /**
     * Order, offer and list must all be non-null, or the !! operators throw. Finds this offer's
     * subsidized items for these bonus product ids in the client's other orders and lets the
     * activation business turn them into a count.
     */
    suspend fun getActivationThisOfferInCurrentClientInOtherOrders(order: Order?, offer: Offer?,
                                                                   offerBonusProductList: List<OfferBonusProduct>?): Int {
        val bonusProductIds = offerBonusProductList!!.map { it.productId }

        val subsidizedOrderItemsInOthersOrders = orderItemRepository.getAllSubsidizedOrderItemsByOfferInOthersOrders(order!!, offer!!,
            bonusProductIds)

        val activationsInOtherOffers = offerActivationInOtherOrdersBusiness.getActivationsInOthersOrders(subsidizedOrderItemsInOthersOrders, offerBonusProductList)

        LoggerUtil.printlnInDebug("obs--- OfferUpdater - offer = ${offer.offerId} - activationsInOtherOffers = $activationsInOtherOffers")
        return activationsInOtherOffers
    }

    /**
     * Delegates to the checker with this offer's usage in other orders, so the returned count can
     * differ from the requested activations.
     */
    protected fun checkActivationsAndReturnCorrectValue(activations: Int,
                                                        offer: Offer,
                                                        activationsThisOfferInCurrentClientInOtherOrders: Int
    ): Int = checkAvailableActivationsBusiness.execute(activations,
        offer,
        activationsThisOfferInCurrentClientInOtherOrders)

    /**
     * For example, a reward of 2 units with 3 activations gives 6 units; zero activations give 0.
     */
    protected fun getSubsidizedItemAmount(subsidizedItemAmount: Int, activations: Int): Int = subsidizedItemAmount * activations

    internal suspend fun createOrderItemSubsidizedAsync(offer: Offer,
                                         offerBonusProduct: OfferBonusProduct,
                                         activations: Int): OrderItem {

        // A bonus product that cannot be resolved to a product aborts this item; the loop in the
        // activation-change method catches and logs it.
        val bonusProduct = offerBonusProduct.asProductAsync() ?: throw ProductBonusNotFoundException()

        val tablePriceProduct = bonusProduct.getPriceTableProductByCurrentClientNullableAsync()

        // With no price table entry for the current client, the price is treated as not frozen.
        val frozenPrice = tablePriceProduct?.frozenPrice ?: false

        val discount = bonusProduct.getDiscountAsync(frozenPrice)

        // The table price is used only when it exists and is above zero; a table price of 0 falls
        // back to the product's default price.
        val safeTablePrice = if (tablePriceProduct?.price != null && tablePriceProduct.price > 0) tablePriceProduct.price else bonusProduct.defaultPrice

        val tablePriceWithPaymentCondition = financierUtils.getPriceTableWithSelectedPaymentCondition(safeTablePrice, frozenPrice)

        val sellingPrice = calculateSellingPrice(tablePriceWithPaymentCondition, discount)

        val subsidizedItemAmount = getSubsidizedItemAmount(offerBonusProduct.rewardProduct, activations)

        // Per-unit discount: a payment-condition price of 10.0 and a selling price of 8.5 give
        // 1.5, which the constructor then multiplies by the amount, e.g. 4 units give 6.0.
        val discountValue = tablePriceWithPaymentCondition safeMinus sellingPrice

        // Order and subsidiary ids become empty strings when no order is selected; the offer id
        // ties the item to the offer that produced it.
        return OrderItem(offerBonusProduct.productId,
            OrderInProgress.selectedOrder?.orderId?: "",
            OrderInProgress.selectedOrder?.subsidiaryId?: "",
            subsidizedItemAmount,
            sellingPrice,
            safeTablePrice,
            tablePriceWithPaymentCondition,
            discount,
            discountValue,
            discountValue safeMultiply subsidizedItemAmount,
            bonusProduct.barcode,
            false,
            DateUtils.timeStamp,
            false,
            true,
            offer.offerId,
            false,
            bonusProduct.valueCommission.toDouble(),
            DateUtils.dateTime,
            subsidizedItemAmount,
            false,
            frozenPrice,
            InclusionTypeCode.Default.code
        )
    }

    /**
     * The payment-condition price, not the raw table price, is the base the discount is applied
     * to.
     */
    private fun calculateSellingPrice(tablePriceWithPaymentConditionPercentage: Double, discount: Double): Double {
        return financierUtils.calculateSellingPrice(tablePriceWithPaymentConditionPercentage,discount)
    }

    internal suspend fun saveOrderItemSubsidizedAsync(orderItemSubsidized: OrderItem) {
        // An item with no positive billed amount is still saved, but flagged as deleted, so an
        // existing subsidized item can be cleared this way.
        orderItemSubsidized.deleted = orderItemSubsidized.billedAmount <= 0
        saveOrderItemAsync(orderItemSubsidized)
    }

    /**
     * Throws through the !! when no client is set. The order id falls back to an empty string, and
     * the offer's type and validity dates are copied onto the row.
     */
    private fun createOfferInOrderObject(offer: Offer,
                                         remainingAmountToActivate: Int,
                                         remainingValueToActivate: Double,
                                         amountActivated: Int,
                                         validValueInCart: Double,
                                         validAmountInCart: Int,
                                         amountBonusProduct: Int,
                                         bonusProductId: String) = OfferInOrder(orderId = OrderInProgress.selectedOrder?.orderId ?: "",
        subsidiaryId = globalValueUtils.getSafeSubsidiaryId(),
        clientId = globalValueUtils.client?.clientId!!,
        typeOffer = offer.typeOffer,
        offerId = offer.offerId,
        remainingAmountToActivate = remainingAmountToActivate,
        remainingValueToActivate = remainingValueToActivate,
        amountActivated = amountActivated,
        validValueInCart = validValueInCart,
        validAmountInCart = validAmountInCart,
        bonusProductId = bonusProductId,
        amountBonusProduct = amountBonusProduct,
        startDate = offer.startDate, finalDate = offer.finalDate)


    /**
     * Single save path for order items, used by saveOrderItemSubsidizedAsync after the deleted
     * flag is set.
     */
    internal suspend fun saveOrderItemAsync(orderItem: OrderItem){
        orderItemRepository.saveAsync(orderItem)
    }
}
