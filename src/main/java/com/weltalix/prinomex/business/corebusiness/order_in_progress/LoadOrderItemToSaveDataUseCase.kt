/*
 * Builds the data needed to save one order item for the currently selected client. It loads the
 * open order and the product, resolves which offer applies, works out prices, stock and amounts
 * already in the cart, runs the inherited checks, and packs everything into an
 * OrderItemToSaveData. All work runs on the IO dispatcher. Stock and discount are loaded as child
 * coroutines that overlap the offer and cart lookups. Each check runs only once the values it
 * takes are ready, and an exception from any load or check ends the call with no result.
 */
package com.weltalix.prinomex.business.corebusiness.order_in_progress

import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.CheckBusinessRulesBusiness
import com.weltalix.prinomex.business.corebusiness.offer.ModifyItemWithMultipleOffersUseCase
import com.weltalix.prinomex.data.extensions.getDiscountAsync
import com.weltalix.prinomex.data.extensions.getOffersIdsAsync
import com.weltalix.prinomex.data.extensions.getPriceTableProductByCurrentClientAsync
import com.weltalix.prinomex.data.extensions.getStockAsync
import com.weltalix.prinomex.data.repository.AppParamsRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import com.weltalix.prinomex.data.repository.ProductRepositoryImpl
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.OrderItemChangeData
import com.weltalix.prinomex.domain.model.OrderItemToSaveData
import com.weltalix.prinomex.utils.extensions.nonNullable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Only globalValueUtils and productRepository are kept as properties here; every other dependency
 * is handed straight to BaseLoadOrderItemToSaveDataUseCase, whose helpers do the offer, cart and
 * rule work.
 */
class LoadOrderItemToSaveDataUseCase(
    financierUtils: FinancierUtils,
    private val globalValueUtils: GlobalValueUtils,
    private val productRepository: ProductRepositoryImpl,
    orderItemRepository: OrderItemRepositoryImpl,
    appParamsRepository: AppParamsRepositoryImpl,
    checkBusinessRulesBusiness: CheckBusinessRulesBusiness,
    modifyItemWithMultipleOffersUseCase: ModifyItemWithMultipleOffersUseCase,
    selectCurrentOfferToChangeItemUseCase: SelectCurrentOfferToChangeItemUseCase,
) : BaseLoadOrderItemToSaveDataUseCase(
    financierUtils,
    orderItemRepository,
    appParamsRepository,
    checkBusinessRulesBusiness,
    selectCurrentOfferToChangeItemUseCase,
    modifyItemWithMultipleOffersUseCase
) {
    /**
     * Callers must pass itemId, newAmount, escalatedId and inclusionTypeCode. With the defaults,
     * the item is not subsidized, no offer id is passed in, and the amount is treated as the full
     * amount rather than a partial one.
     */
    @Suppress("LongParameterList", "TooManyFunctions")
    suspend fun executeAsync(
        itemId: String,
        newAmount: Int,
        subsidized: Boolean = false,
        offerId: String = "",
        escalatedId: String?,
        inclusionTypeCode: Int,
        thisNewAmountIsPartial: Boolean = false
    ): OrderItemToSaveData = withContext(Dispatchers.IO) {
        checkUserAndClient()

        val orderListType = "LoadOrderItemToSaveDataUseCase"
        // The double-bang throws a NullPointerException when no client is selected or its clientId
        // is null.
        val selectedClientId = globalValueUtils.client?.clientId!!
        val openOrder = getOpenOrderAsync(orderListType, selectedClientId)
        // This flag is set on the shared selected order, not on openOrder, and is skipped silently
        // when no order is selected.
        OrderInProgress.selectedOrder?.sent = false
        val orderId = openOrder.orderId
        val subsidiaryId = openOrder.subsidiaryId
        val product =
            productRepository.getByIdAsync(itemId, globalValueUtils.safeSubsidiaryId)
        val priceTableProduct = product.getPriceTableProductByCurrentClientAsync()
        val frozenPrice = priceTableProduct.frozenPrice
        // frozenPrice is passed both to the discount lookup and to the payment-condition price, so
        // both are worked out from the same price-table entry.
        val tablePrice = priceTableProduct.price

        // Stock and discount are loaded in parallel while the offers are resolved
        val productStockDeferred = async(Dispatchers.IO) {
            product.getStockAsync()
        }
        val currentDiscountDeferred = async(Dispatchers.IO) {
            product.getDiscountAsync(frozenPrice)
        }
        // Because the two deferred loads are children of the withContext scope, an exception later
        // in this block cancels them, and a failure inside either of them is rethrown at its
        // await.
        val offerIdList = product.getOffersIdsAsync()

        // pegar a quantidade do produto atual em outro patrocinador
        val quantityOfTheSameProductAndNonSubsidizedInCart =
            getQuantityOfTheSameProductAndNonSubsidizedInCartAsync(offerIdList, itemId)
        // The offer id passed in by the caller is only a candidate here; every later lookup uses
        // the returned selectedOfferId.
        val selectedOfferId = getSelectedOfferIdAsync(
            offerId,
            offerIdList,
            product,
            newAmount,
            quantityOfTheSameProductAndNonSubsidizedInCart,
            inclusionTypeCode
        )
        checkIsMultipleAmount(
            product = product,
            newAmount = newAmount,
            selectedOfferId = selectedOfferId,
            inclusionTypeCode = inclusionTypeCode,
            thisNewAmountIsPartial = thisNewAmountIsPartial
        )
        val savedOrderItemInCart = getSavedOrderItemInCartAsync(
            itemId = itemId,
            orderId = orderId,
            subsidized = subsidized,
            selectedOfferId = selectedOfferId,
            subsidiaryId = subsidiaryId
        )

        // This is looked up separately from the saved item for the selected offer, so the result
        // can carry both rows when the same product sits in the cart with and without an offer.
        val savedItemWithoutOffer = getSavedItemWithoutOfferAsync(
            offerIdList = offerIdList,
            selectedOfferId = selectedOfferId,
            itemId = itemId,
            orderId = orderId,
            subsidized = subsidized,
            subsidiaryId = subsidiaryId
        )

        // When nothing is saved for this item and offer, the cart amount counts as 0, so the later
        // checks compare against an empty cart.
        val savedAmountInCart = savedOrderItemInCart?.billedAmount ?: 0
        val currentDiscount = currentDiscountDeferred.await()
        val tablePriceWithSelectedPaymentCondition =
            getPriceTableWithSelectedPaymentCondition(tablePrice, frozenPrice)
        val sellingPrice =
            calculateSellingPrice(tablePriceWithSelectedPaymentCondition, currentDiscount)

        // Stock is awaited only here, just before it is checked, so its load overlaps the offer
        // selection and price work above.
        val productStock = productStockDeferred.await()
        checkStock(newAmount, productStock)
        val correctNewAmountAndHasItemWithOthersOffersInCartToSubtract =
            getCorrectNewAmountAndHasItemWithOthersOffersInCartToSubtractAsync(
                quantityOfTheSameProductAndNonSubsidizedInCart,
                selectedOfferId,
                product,
                thisNewAmountIsPartial,
                newAmount
            )
        val correctNewAmount =
            correctNewAmountAndHasItemWithOthersOffersInCartToSubtract.correctNewAmount
        val hasItemWithOthersOffersInCartToSubtract =
            correctNewAmountAndHasItemWithOthersOffersInCartToSubtract.hasItemWithOthersOffersInCartToSubtract

        // Both checks use correctNewAmount, not the raw newAmount, together with the amount
        // already saved, so they must run after the amount correction.
        checkNewAmount(correctNewAmount, savedAmountInCart)
        checkCreditLimitAsync(sellingPrice, correctNewAmount, savedAmountInCart)

        // This keeps the raw newAmount and the caller's offerId; the corrected amount and the
        // selectedOfferId travel separately in the result below.
        val orderItemChangeData = OrderItemChangeData(
            product = product,
            offerIdList = offerIdList,
            newAmount = newAmount,
            stock = productStock,
            hasFrozenPrice = frozenPrice,
            tablePrice = tablePrice,
            escalatedId = escalatedId.nonNullable(),
            externalOfferId = offerId,
            subsidized = subsidized,
            inclusionTypeCode = inclusionTypeCode,
            thisNewAmountIsPartial = thisNewAmountIsPartial
        )

        OrderItemToSaveData(
            orderItemChangeData = orderItemChangeData,
            openOrder = openOrder,
            selectedOfferId = selectedOfferId,
            currentDiscount = currentDiscount,
            tablePriceWithPaymentCondition = tablePriceWithSelectedPaymentCondition,
            sellingPrice = sellingPrice,
            savedOrderItemInCart = savedOrderItemInCart,
            savedItemWithoutOffer = savedItemWithoutOffer,
            hasItemWithOthersOffersInCartToSubtract = hasItemWithOthersOffersInCartToSubtract,
            correctNewAmount = correctNewAmount
        )
    }
}
