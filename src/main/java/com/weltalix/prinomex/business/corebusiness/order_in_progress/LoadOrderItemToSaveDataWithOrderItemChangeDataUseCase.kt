/*
 * Gathers everything needed to save a change to a cart item. It checks the user, client and stock,
 * then finds the open order, the offer that applies, any matching items already in the cart and
 * the selling price after discount. Its one public suspend method runs these steps in a fixed
 * order on the IO dispatcher. The selected offer id feeds the multiple check, the cart lookups and
 * the amount correction. The saved amount and the selling price feed the final amount and credit
 * checks. Shared logic comes from the base class, and the result is one OrderItemToSaveData
 * holding the inputs and all derived values.
 */
package com.weltalix.prinomex.business.corebusiness.order_in_progress

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.CheckBusinessRulesBusiness
import com.weltalix.prinomex.business.corebusiness.offer.ModifyItemWithMultipleOffersUseCase
import com.weltalix.prinomex.data.extensions.getDiscountAsync as getProductDiscountAsync
import com.weltalix.prinomex.data.repository.AppParamsRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.OrderItem
import com.weltalix.prinomex.domain.model.OrderItemChangeData
import com.weltalix.prinomex.domain.model.OrderItemToSaveData
import com.weltalix.prinomex.domain.model.Product
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Only globalValueUtils is kept as a property here; every other dependency is handed straight to
 * the base class constructor.
 */
class LoadOrderItemToSaveDataWithOrderItemChangeDataUseCase(
    private val globalValueUtils: GlobalValueUtils,
    financierUtils: FinancierUtils,
    orderItemRepository: OrderItemRepositoryImpl,
    appParamsRepository: AppParamsRepositoryImpl,
    checkBusinessRulesBusiness: CheckBusinessRulesBusiness,
    selectCurrentOfferToChangeItemUseCase: SelectCurrentOfferToChangeItemUseCase,
    modifyItemWithMultipleOffersUseCase: ModifyItemWithMultipleOffersUseCase
) : BaseLoadOrderItemToSaveDataUseCase(
    financierUtils,
    orderItemRepository,
    appParamsRepository,
    checkBusinessRulesBusiness,
    selectCurrentOfferToChangeItemUseCase,
    modifyItemWithMultipleOffersUseCase
) {
    suspend fun executeAsync(orderItemChangeData: OrderItemChangeData): OrderItemToSaveData =
        withContext(Dispatchers.IO) {
            // User, client and stock are validated before the open order is read.
            checkUserAndClient()
            checkStock(
                orderItemChangeData.newAmount,
                orderItemChangeData.stock
            )

            // The !! throws NullPointerException when no client is set or its clientId is null, so
            // this call needs a selected client.
            val openOrder: Order = getOpenOrderAsync(
                "LoadOrderItemToSaveDataWithOrderItemChangeDataUseCase",
                globalValueUtils.client?.clientId!!
            )

            // The safe call leaves nothing changed when no order is selected; otherwise that
            // order's sent flag is cleared.
            OrderInProgress.selectedOrder?.sent = false

            val orderId: String = openOrder.orderId
            val subsidiaryId: String = openOrder.subsidiaryId

            val product: Product = orderItemChangeData.product

            val itemId: String = product.productId
            // The discount comes back as a Deferred and is awaited only just before the selling
            // price is computed.
            val currentDiscountDeferred =
                getDiscountAsync(
                    product,
                    orderItemChangeData.escalatedId,
                    orderItemChangeData.hasFrozenPrice
                )
            val quantityOfTheSameProductAndNonSubsidizedInCart =
                getQuantityOfTheSameProductAndNonSubsidizedInCartAsync(
                    orderItemChangeData.offerIdList,
                    itemId
                )

            // The offer id picked here depends on the same-product, non-subsidized quantity
            // already counted, and every later lookup and check uses it.
            val selectedOfferId: String = getSelectedOfferIdAsync(
                orderItemChangeData.externalOfferId,
                orderItemChangeData.offerIdList,
                product,
                orderItemChangeData.newAmount,
                quantityOfTheSameProductAndNonSubsidizedInCart,
                orderItemChangeData.inclusionTypeCode
            )
            // This check needs the selected offer id, so it must run after the offer is chosen.
            checkIsMultipleAmount(
                orderItemChangeData.product,
                orderItemChangeData.newAmount,
                selectedOfferId,
                orderItemChangeData.inclusionTypeCode,
                orderItemChangeData.thisNewAmountIsPartial
            )
            // Looks up the cart line matching product, order, subsidized flag, offer and
            // subsidiary; null when there is none.
            val savedOrderItemInCart: OrderItem? = getSavedOrderItemInCartAsync(
                product.productId,
                orderId,
                orderItemChangeData.subsidized,
                selectedOfferId,
                subsidiaryId
            )

            // A second lookup for the same product in the order, resolved against the offer list
            // and the selected offer.
            val savedItemWithoutOffer: OrderItem? = getSavedItemWithoutOfferAsync(
                orderItemChangeData.offerIdList,
                selectedOfferId,
                itemId,
                orderId,
                orderItemChangeData.subsidized,
                subsidiaryId
            )

            // A product not yet in the cart counts as 0, so a first add of 5 units is checked as 5
            // against 0.
            val savedAmountInCart: Int = savedOrderItemInCart?.billedAmount ?: 0

            val currentDiscount = currentDiscountDeferred.await()

            val tablePriceWithPaymentCondition = getPriceTableWithSelectedPaymentCondition(
                orderItemChangeData.tablePrice,
                orderItemChangeData.hasFrozenPrice
            )
            val sellingPrice =
                calculateSellingPrice(tablePriceWithPaymentCondition, currentDiscount)

            // The requested amount may be corrected for partial amounts or for the same product
            // under other offers, and both results come back in one object.
            val correctNewAmountAndHasItemWithOthersOffersInCartToSubtract =
                getCorrectNewAmountAndHasItemWithOthersOffersInCartToSubtractAsync(
                    quantityOfTheSameProductAndNonSubsidizedInCart,
                    selectedOfferId,
                    product,
                    orderItemChangeData.thisNewAmountIsPartial,
                    orderItemChangeData.newAmount
                )

            val correctNewAmount =
                correctNewAmountAndHasItemWithOthersOffersInCartToSubtract.correctNewAmount

            val hasItemWithOthersOffersInCartToSubtract =
                correctNewAmountAndHasItemWithOthersOffersInCartToSubtract.hasItemWithOthersOffersInCartToSubtract

            // Both checks use the corrected amount rather than the raw newAmount, together with
            // the amount already saved in the cart.
            checkNewAmount(correctNewAmount, savedAmountInCart)
            checkCreditLimitAsync(
                sellingPrice,
                correctNewAmount,
                savedAmountInCart
            )

            return@withContext OrderItemToSaveData(
                orderItemChangeData = orderItemChangeData,
                openOrder = openOrder,
                selectedOfferId = selectedOfferId,
                currentDiscount = currentDiscount,
                tablePriceWithPaymentCondition = tablePriceWithPaymentCondition,
                sellingPrice = sellingPrice,
                savedOrderItemInCart = savedOrderItemInCart,
                savedItemWithoutOffer = savedItemWithoutOffer,
                hasItemWithOthersOffersInCartToSubtract = hasItemWithOthersOffersInCartToSubtract,
                correctNewAmount = correctNewAmount
            )
        }

    /**
     * Wraps the Product extension imported under another name so it does not clash with this
     * method, returning a Deferred of the discount for the escalated id and frozen price flag.
     */
    private suspend fun getDiscountAsync(
        product: Product,
        escalatedId: String,
        hasFrozenPrice: Boolean
    ): Deferred<Double> =
        withContext(Dispatchers.IO) {
            async { product.getProductDiscountAsync(escalatedId, hasFrozenPrice) }
        }
}
