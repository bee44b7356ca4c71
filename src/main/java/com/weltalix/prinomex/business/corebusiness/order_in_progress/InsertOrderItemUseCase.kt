/*
 * Saves one cart change for an order in progress and then updates the cart state that depends on
 * it. executeAsync runs on the IO dispatcher. It first adjusts the open order's item count, which
 * can throw when the cart is full. It then builds an OrderItem with its computed discounts and
 * removes any saved copy of the item without an offer. Next it either soft-deletes or saves the
 * item and its offer link. Last, it either subtracts the amount from the same item under other
 * offers or posts an OrderItemChangedEvent, and it refreshes escalated pricing when an order is
 * selected.
 */
package com.weltalix.prinomex.business.corebusiness.order_in_progress

import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.business.FinancierUtils
import com.weltalix.prinomex.business.GlobalValueUtils
import com.weltalix.prinomex.business.corebusiness.escalated.EscalatedProductBusiness
import com.weltalix.prinomex.business.corebusiness.offer.ModifyItemWithMultipleOffersUseCase
import com.weltalix.prinomex.business.corebusiness.orderItem.CorrectInclusionCodeBusiness
import com.weltalix.prinomex.business.events.OrderItemChangedEvent
import com.weltalix.prinomex.data.extensions.getChangeType
import com.weltalix.prinomex.data.repository.AppParamsRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderItemOfferRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderItemRepositoryImpl
import com.weltalix.prinomex.domain.model.OrderItem
import com.weltalix.prinomex.domain.model.OrderItemOffer
import com.weltalix.prinomex.domain.model.OrderItemToSaveData
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.exception.InsertOrderItemInOtherCompanyException
import com.weltalix.prinomex.exception.MaximumItemAmountInCart
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.framework.SafeCrashlytics
import com.weltalix.prinomex.sealedClasses.ProductChangeType
import com.weltalix.prinomex.utils.extensions.isNotNullOrNotEmptyOrNotBlank
import com.weltalix.prinomex.utils.extensions.isNullOrEmptyOrBlank
import com.weltalix.prinomex.utils.extensions.safeRun

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.core.KoinComponent
import org.koin.core.inject

/**
 * Collaborators are passed in through the constructor, except GlobalValueUtils, which is resolved
 * through Koin only when the subsidiary check runs.
 */
class InsertOrderItemUseCase(
    private val financierUtils: FinancierUtils,
    private val orderItemRepository: OrderItemRepositoryImpl,
    private val appParamsRepository: AppParamsRepositoryImpl,
    private val orderItemOfferRepository: OrderItemOfferRepositoryImpl,
    private val escalatedProductBusiness: EscalatedProductBusiness,
    private val modifyItemWithMultipleOffersUseCase: ModifyItemWithMultipleOffersUseCase,
    private val correctInclusionCodeBusiness: CorrectInclusionCodeBusiness
) : KoinComponent {
    /**
     * Because the launch calls below start children of the withContext scope, this call does not
     * return until those offer-repository writes have also finished.
     */
    suspend fun executeAsync(orderItemToSaveData: OrderItemToSaveData) =
            withContext(Dispatchers.IO) {

                // Subsidiary logging comes first, so a mismatch is reported even when a later step
                // throws.
                logCompanyDivergingData(orderItemToSaveData)

                val changeType: ProductChangeType =
                        getChangeType(orderItemToSaveData.correctNewAmount, orderItemToSaveData.savedOrderItemInCart)
                // The count is updated before any repository write, so a MaximumItemAmountInCart
                // thrown here leaves the database unchanged.
                orderItemToSaveData.openOrder.itemsCount = getItemsCountAsync(changeType,
                    orderItemToSaveData.openOrder.itemsCount
                )

                // The per-unit discount comes from the table price with payment condition and the
                // selling price. The total discount is then derived from that value and the
                // corrected amount.
                val discountValue = financierUtils.getDiscountValue(
                        orderItemToSaveData.tablePriceWithPaymentCondition,
                        orderItemToSaveData.sellingPrice
                )
                // The inclusion type code is reconciled with the item already saved in the cart
                // before it is stored on the new OrderItem.
                val currentInclusionTypeCode = correctInclusionCodeBusiness.execute(
                        orderItemToSaveData.savedOrderItemInCart,
                        orderItemToSaveData.orderItemChangeData.inclusionTypeCode
                )
                // The has-offer flag is true only when selectedOfferId is non-blank. The creation
                // date is taken from the saved cart item when one exists, so an update keeps the
                // original creation time, while a new item gets the current date-time.
                val orderItem = OrderItem(
                        orderItemToSaveData.itemId,
                        orderItemToSaveData.openOrder.orderId,
                        orderItemToSaveData.openOrder.subsidiaryId,
                        orderItemToSaveData.correctNewAmount,
                        orderItemToSaveData.sellingPrice,
                        orderItemToSaveData.orderItemChangeData.tablePrice,
                        orderItemToSaveData.tablePriceWithPaymentCondition,
                        orderItemToSaveData.currentDiscount,
                        discountValue,
                        financierUtils.getTotalDiscount(
                                discountValue,
                                orderItemToSaveData.correctNewAmount
                        ),
                        orderItemToSaveData.orderItemChangeData.product.barcode,
                        !orderItemToSaveData.selectedOfferId.isNullOrEmptyOrBlank(),
                        DateUtils.timeStamp,
                        false,
                        orderItemToSaveData.orderItemChangeData.subsidized,
                        orderItemToSaveData.selectedOfferId,
                        false,
                        orderItemToSaveData.orderItemChangeData.product.valueCommission.toDouble(),
                    orderItemToSaveData.savedOrderItemInCart?.createAt
                    ?: DateUtils.getDateTime(),
                        0,
                        false,
                        false,
                        currentInclusionTypeCode
                )

                // When a copy of this item without an offer was saved, it is removed so it does
                // not stay in the cart beside the version being written.
                val savedItemWithoutOfferForDeleted = orderItemToSaveData.savedItemWithoutOffer
                deleteSavedItemWithoutOfferAsync(savedItemWithoutOfferForDeleted)

                // A billed amount of zero or less means the item is leaving the cart. It is marked
                // deleted and updated, not removed, and its offer link is deleted in the
                // background.
                if (orderItem.billedAmount <= 0) {
                    // This overwrites the user's offer choice for this product with an empty
                    // string, so a later add does not reuse the old offer.
                    OrderInProgress.selectedOfferByUserArrayMap[orderItemToSaveData.orderItemChangeData.product.productId] =
                            ""
                    orderItem.deleted = true
                    orderItemRepository.updateAsync(orderItem)
                    if (orderItem.offerId.isNotNullOrNotEmptyOrNotBlank()) {
                        launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
                            orderItemOfferRepository.findAndDeleteAsync(
                                orderItemToSaveData.itemId,
                                orderItemToSaveData.orderId,
                                orderItem.offerId,
                                orderItemToSaveData.subsidiaryId
                            )
                        }
                    }
                } else {
                    // For a positive amount, the item is saved. When it carries an offer, an
                    // OrderItemOffer linking item, offer, order, amount and subsidiary is inserted
                    // in a child coroutine.
                    orderItemRepository.saveAsync(orderItem)
                    if (orderItem.offerId.isNotNullOrNotEmptyOrNotBlank()) {
                        launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {

                            orderItemOfferRepository.insertAsync(
                                OrderItemOffer(
                                    orderItemToSaveData.itemId,
                                    orderItem.offerId,
                                    orderItemToSaveData.orderId,
                                    orderItemToSaveData.correctNewAmount,
                                    orderItemToSaveData.subsidiaryId
                                )
                            )
                        }
                    }
                }

                // The two branches are exclusive. When the amount is subtracted from the same item
                // under other offers, no OrderItemChangedEvent is posted here.
                if(orderItemToSaveData.hasItemWithOthersOffersInCartToSubtract) {
                    modifyItemWithMultipleOffersUseCase.subtractAmountThisItemWithOthersOffersInCartAsync(
                        orderItemToSaveData.orderItemChangeData.newAmount,
                        orderItemToSaveData.selectedOfferId,
                        orderItem.orderItemId,
                        orderItemToSaveData.orderItemChangeData.escalatedId,
                        orderItem.inclusionTypeCode
                    )
                }
                else {
                    // Subscribers receive the product, the computed change type and the saved
                    // item.
                    OrderInProgress.eventBus.post(
                        OrderItemChangedEvent(
                            orderItemToSaveData.orderItemChangeData.product,
                            changeType,
                            orderItem
                        )
                    )
                }

                // Escalated-range pricing is recalculated only when OrderInProgress has a selected
                // order.
                if (OrderInProgress.selectedOrder != null) escalatedProductBusiness.updateEscalatedWhenModifyRangeAsync(
                        orderItemToSaveData.orderItemChangeData.product,
                        orderItemToSaveData.orderItemChangeData.escalatedId,
                        orderItemToSaveData.orderItemChangeData.hasFrozenPrice,
                        orderItem
                )
            }

    /**
     * At most one adjustment applies, because a change type is either Add or Remove. For example,
     * with 5 items, Add gives 6, Remove gives 4, and any other type keeps 5.
     */
    private suspend fun getItemsCountAsync(
        productChangeType: ProductChangeType,
        openOrderItemsCount: Int
    ): Int {
        val addItemsCount = getAddItemsCountAsync(productChangeType, openOrderItemsCount)

        return getRemoveItemsCount(productChangeType, addItemsCount)
    }

    /**
     * The configured maximum is read from the app parameters on every call, not cached.
     */
    private suspend fun getAddItemsCountAsync(
        productChangeType: ProductChangeType,
        openOrderItemsCount: Int
    ): Int {
        val itemsInCart = appParamsRepository.getMaximumOrderItemsAsync()

        return getAddItemsCount(productChangeType, openOrderItemsCount, itemsInCart)
    }

    // Adding an item fails once the cart would exceed the configured maximum
    private suspend fun getAddItemsCount(
        productChangeType: ProductChangeType,
        openOrderItemsCount: Int,
        itemsInCart: Int
    ): Int {
        // For any change type other than Add, the count passes through unchanged and the
        // repository is not queried.
        if (productChangeType != ProductChangeType.Add) return openOrderItemsCount

        // The limit is checked against the activator products counted in the repository, not
        // against openOrderItemsCount.
        val itemsCount = orderItemRepository.countActivatorProductInCartAsync()

        // For example, with a maximum of 50 and 50 counted products, 51 > 50 throws. With 49
        // counted products, the check passes and the open-order count grows by one.
        if (itemsCount + 1 > itemsInCart) throw MaximumItemAmountInCart()

        return openOrderItemsCount + 1
    }

    /**
     * Remove lowers the count by one; every other change type returns the count as it is.
     */
    private fun getRemoveItemsCount(
        productChangeType: ProductChangeType,
        itemsCount: Int
    ): Int {
        if (productChangeType == ProductChangeType.Remove) return itemsCount - 1
        return itemsCount
    }

    /**
     * A null argument means there is no item without an offer to remove, so nothing is deleted.
     */
    private suspend fun deleteSavedItemWithoutOfferAsync(savedItemWithoutOfferForDeleted: OrderItem?) {
        if (savedItemWithoutOfferForDeleted != null) orderItemRepository.deleteAsync(
            savedItemWithoutOfferForDeleted
        )
    }

    // Reports orders whose subsidiary differs from the one currently selected
    private fun logCompanyDivergingData(orderItemToSaveData: OrderItemToSaveData) {
        // The lookup and logging run inside safeRun.
        safeRun {
            // Koin's inject() is a lazy delegate, so GlobalValueUtils is resolved on first access
            // in the comparison below.
            val globalValueUtils: GlobalValueUtils by inject()

            // Only a mismatch is logged, as a non-fatal InsertOrderItemInOtherCompanyException
            // carrying the save data and the current subsidiary id. The save still continues.
            if(orderItemToSaveData.openOrder.subsidiaryId != globalValueUtils.subsidiaryId){
                SafeCrashlytics.logException(InsertOrderItemInOtherCompanyException(orderItemToSaveData,
                    globalValueUtils.subsidiaryId))
            }
        }
    }
}
