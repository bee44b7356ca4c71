package com.weltalix.prinomex.model

import androidx.collection.ArrayMap
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.events.OrderItemChangedEvent
import com.weltalix.prinomex.extensions.getChangeType
import com.weltalix.prinomex.extensions.getOffersIdsAsync
import com.weltalix.prinomex.extensions.getPriceTableProductByCurrentClientAsync
import com.weltalix.prinomex.extensions.isNullOrEmptyOrBlank
import com.weltalix.prinomex.utils.DateUtils
import java.util.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.async
import org.koin.core.KoinComponent

/**
 * Single process-wide holder of the order being edited; it extends Observable, and the selected
 * offer per product is kept in selectedOfferByUserArrayMap.
 */
object OrderInProgress : Observable(), KoinComponent {

    private var selectedOrder: Order? = null
    /**
     * Background work launched here is tied to the process lifecycle, so it outlives the screen
     * that triggered the change.
     */
    val coroutineScope: LifecycleCoroutineScope = ProcessLifecycleOwner.get().lifecycleScope
    private val selectedOfferByUserArrayMap = ArrayMap<String, String>()

    enum class ProductChangeType {
        ADD, REMOVE, CHANGE_PLUS, CHANGE_MINUS
    }

    /**
     * Every check below runs before anything is written, so a failed check leaves the stored item
     * and the order count unchanged.
     */
    suspend fun onChangeItemAmountAsync(
        itemId: String,
        newAmount: Int,
        subsidized: Boolean,
        offerId: String?,
        escalatedId: String?,
        thisNewAmountIsPartial: Boolean
    ) {

        checkCurrentUser()
        checkCanSellToCurrentClientInCurrentSubsidiary()

        val product = productRepository.getByIdAsync(itemId)
        val clientId = globalValueUtils.client?.clientId
        val priceTable = product.getPriceTableProductByCurrentClientAsync()
        val tablePrice = priceTable.frozenPrice

        // Stock and discount lookups start in parallel on IO and are awaited only when needed,
        // overlapping with the order and offer queries.
        val productStockDeferred = coroutineScope.async(Dispatchers.IO) {
            productStockDeferred(product)
        }

        val discountDeferred =
            coroutineScope.async(Dispatchers.IO) { currentDiscountDeferred(product, tablePrice) }

        // The first change with no selected order creates one; this needs a current client, since
        // clientId is forced non-null here.
        val order = selectedOrder ?: createOrderAsync(clientId!!)
        selectedOrder = order

        selectedOrder?.isSent = false
        val orderId = order.orderId
        val subsidiaryId = order.subsidiaryId
        val offersList = product.getOffersIdsAsync()
        // With one offer or none, the saved cart quantity is treated as 0, so the offer choice
        // ignores earlier additions of the same product.
        val savedAmountInCart =
            if (offersList.size <= 1) 0 else orderItemRepository.quantityOfTheSameProductAndNonSubsidizedInCartAsync(
                itemId
            )
        val currentOfferId = getCurrentOfferAsync(offerId, offersList, product, newAmount, savedAmountInCart)
        checkIsMultipleAmount(product, newAmount, currentOfferId, thisNewAmountIsPartial)

        var orderItem =
            orderItemRepository.getByIdAndOrderIdAsync(product.productId, orderId, subsidized, currentOfferId)

        val orderItemWithoutOffer =
            if (clientId.isNullOrEmptyOrBlank()) null
            else orderItemRepository.getByIdAndOrderIdAsync(product.productId, orderId, subsidized)

        val savedAmount = orderItem?.billedAmount ?: 0
        val price = priceTable.price
        val tablePriceWithPaymentConditionPercentage: Double =
            if (tablePrice) price else getTablePriceWithSelectedPaymentConditionAsync(price)
        val discount = discountDeferred.await()
        val sellingPrice =
            calculateSellingPrice(tablePriceWithPaymentConditionPercentage, discount)

        val stock = productStockDeferred.await()
        checkStock(newAmount, stock)

        var amount = newAmount
        var itemWithMultipleOffers = false
        // The callback may replace the requested amount, and it flags items split across several
        // offers, which changes how the result is published.
        modifyItemWithMultipleOffersUseCase.checkItemWithMultipleOffers(
            savedAmountInCart,
            currentOfferId,
            product,
            thisNewAmountIsPartial,
            newAmount
        ) { changedAmount, hasMultipleOffers ->
            amount = changedAmount
            itemWithMultipleOffers = hasMultipleOffers
        }

        checkNewAmountNotEqualsSavedAmount(amount, savedAmount)
        checkAmountBellowZero(amount, savedAmount)
        checkCreditLimitAsync(sellingPrice, amount, savedAmount)

        // The change type is taken before the new item replaces the saved one, because it compares
        // the amount with the saved item.
        val changeType = getChangeType(amount, orderItem)

        if (changeType == ProductChangeType.ADD) order.itemsCount =
            order.itemsCount + 1
        if (changeType == ProductChangeType.REMOVE) order.itemsCount =
            order.itemsCount - 1

        val discountValue = financierUtils.getDiscountValue(
            tablePriceWithPaymentConditionPercentage,
            sellingPrice
        )

        orderItem = OrderItem(
            itemId,
            orderId,
            subsidiaryId,
            amount,
            sellingPrice,
            price,
            tablePriceWithPaymentConditionPercentage,
            discount,
            discountValue,
            financierUtils.getTotalDiscount(discountValue, amount),
            product.barcode,
            !currentOfferId.isNullOrEmptyOrBlank(),
            DateUtils.getTimeStamp(),
            false,
            subsidized,
            currentOfferId,
            false,
            product.valueCommission.toDouble(),
            orderItem?.createAt ?: DateUtils.getDateTime()
        )

        // The item saved without an offer is deleted before the new one is written.
        deleteSavedItemWithoutOffer(orderItemWithoutOffer)

        // An amount of zero or less is stored as a soft delete, and the user's offer choice for
        // the product is reset to an empty string.
        if (orderItem.billedAmount <= 0) {
            selectedOfferByUserArrayMap[product.productId] = ""
            orderItem.isDeleted = true
            orderItemRepository.updateAsync(orderItem)
            // The order is removed once it has no items left
            if (orderItemRepository.getAllOrderedBySubsidizedAndGroupConcatOfferIdAsync().size <= 0) {
                deleteCurrentOrderAsync()
            }
            coroutineScope.launch(Dispatchers.IO) {
                updateOffersAfterRemoveItemAsync(itemId, orderId, offerId, subsidiaryId)
            }
        } else {
            orderItemRepository.saveAsync(orderItem)
            // Offer totals are recomputed only when the caller passed an offer; the computed
            // currentOfferId alone does not trigger this.
            if (!offerId.isNullOrEmptyOrBlank()) {
                coroutineScope.launch(Dispatchers.IO) {
                    updateOffersAfterSaveItemAsync(itemId, currentOfferId, orderId, amount, subsidiaryId)
                }
            }
        }

        // Split items skip the change event; instead the amount is taken off the same product's
        // entries under other offers.
        if (!itemWithMultipleOffers) {
            eventBus.post(OrderItemChangedEvent(product, changeType, orderItem))
        } else {
            modifyItemWithMultipleOffersUseCase.subtractAmountThisItemWithOthersOffersInCartAsync(
                newAmount,
                currentOfferId,
                orderItem.orderItemId,
                escalatedId
            )
        }
        // Escalated ranges are refreshed only while an order is still selected, which may not hold
        // after deleteCurrentOrderAsync.
        if (selectedOrder != null) escalatedProductUseCases.updateEscalatedWhenModifyRangeAsync(product, escalatedId, tablePrice)

    }
}
