/*
 * Turns catalog, cart, swipe, connection and menu-loading notifications into EventBus events: each
 * method builds one event object from its arguments and posts it to the default bus. Callers and
 * subscribers share no state beyond that bus, so any component registered for an event type
 * receives it, on whatever thread its subscriber mode sets. Pairs such as init and finish load, or
 * show and hide connection view, are separate posts whose order only the callers keep.
 */
package com.weltalix.prinomex.utils.event

import com.weltalix.prinomex.events.ChangePaymentConditionOrPaymentFormInCloseOrderBottomSheetViewEvent
import com.weltalix.prinomex.events.ClickedToRedirectOfferEvent
import com.weltalix.prinomex.events.ErrorOnChangeOrderItemEvent
import com.weltalix.prinomex.events.FinishLoadMenuActivityEvent
import com.weltalix.prinomex.events.FinishSaveItemInCartWithMultipleOfferEvent
import com.weltalix.prinomex.events.FinishSelectAmountMultipleBottomViewAndAddInCartEvent
import com.weltalix.prinomex.events.HideConnectionStateInfoViewEvent
import com.weltalix.prinomex.events.InitLoadMenuActivityEvent
import com.weltalix.prinomex.events.OnLeftSwipeEvent
import com.weltalix.prinomex.events.OnRightSwipeEvent
import com.weltalix.prinomex.events.OrderHasChangeOnRecalculateEvent
import com.weltalix.prinomex.events.PriceTableNotFoundEvent
import com.weltalix.prinomex.events.ProductStandaloneChangedEvent
import com.weltalix.prinomex.events.SelectAmountMultipleBottomViewAddInCart
import com.weltalix.prinomex.events.SelectedAmountMultipleChangedEvent
import com.weltalix.prinomex.events.ShowConnectionStateInfoViewEvent
import com.weltalix.prinomex.events.ShowDialogDetailProductEvent
import com.weltalix.prinomex.events.ShowSelectOfferAddInCartDialogEvent
import com.weltalix.prinomex.events.SubGroupItemSelectIsNullEvent
import com.weltalix.prinomex.model.Product
import org.greenrobot.eventbus.EventBus

object ObservableUtils {
    /**
     * Fetched once when the object first initializes, so every method posts to this same default
     * instance and never to a separately built bus.
     */
    private val eventBus = EventBus.getDefault()

    /**
     * Product, amount and the partial flag pass through unchanged with no validation, so a zero or
     * negative amount reaches subscribers as it is.
     */
    fun notifySelectedAmountMultipleChanged(
        product: Product,
        amountWithMultiple: Int,
        thisNewAmountIsPartial: Boolean
    ) {
        eventBus.post(
            SelectedAmountMultipleChangedEvent(
                product,
                amountWithMultiple,
                thisNewAmountIsPartial
            )
        )
    }

    fun notifyPriceTableNotFound(product: Product) {
        eventBus.post(PriceTableNotFoundEvent(product))
    }

    /**
     * Left and right swipes post distinct event types that carry only the position, so subscribers
     * tell the direction by event type rather than by a field.
     */
    fun notifyOnLeftSwipe(adapterPosition: Int) {
        eventBus.post(OnLeftSwipeEvent(adapterPosition))
    }

    fun notifyOnRightSwipe(adapterPosition: Int) {
        eventBus.post(OnRightSwipeEvent(adapterPosition))
    }

    fun notifySelectAmountMultipleBottomViewAndAddInCart(
        adapterPosition: Int,
        product: Product,
        newAmount: Int,
        offerId: String,
        thisNewAmountIsPartial: Boolean
    ) {
        // Named arguments map adapterPosition to the event's position field, so reordering the
        // event's constructor cannot silently swap it with newAmount, which is also an Int.
        eventBus.post(
            SelectAmountMultipleBottomViewAddInCart(
                position = adapterPosition,
                product = product,
                newAmount = newAmount,
                offerId = offerId,
                thisNewAmountIsPartial = thisNewAmountIsPartial
            )
        )
    }

    /**
     * The throwable may be null, and it is passed on as it is, so subscribers must check it before
     * use.
     */
    fun notifyFinishSelectAmountMultipleBottomViewAndAddInCart(
        adapterPosition: Int,
        newAmount: Int,
        throwable: Throwable?
    ) {
        eventBus.post(
            FinishSelectAmountMultipleBottomViewAndAddInCartEvent(
                adapterPosition,
                newAmount,
                throwable
            )
        )
    }

    fun notifyChangePaymentConditionOrFormConditionInCloseOrderBottomSheetView() {
        eventBus.post(ChangePaymentConditionOrPaymentFormInCloseOrderBottomSheetViewEvent())
    }

    fun notifyInitLoadMenuActivity() {
        eventBus.post(InitLoadMenuActivityEvent())
    }

    fun notifyFinishLoadMenuActivity() {
        eventBus.post(FinishLoadMenuActivityEvent())
    }

    fun notifyShowConnectionStateInfoView() {
        eventBus.post(ShowConnectionStateInfoViewEvent())
    }

    fun notifyHideConnectionStateInfoView() {
        eventBus.post(HideConnectionStateInfoViewEvent())
    }

    fun notifyClickedToRedirectToOfferInProductImage(product: Product) {
        eventBus.post(ClickedToRedirectOfferEvent(product))
    }

    fun notifyStandaloneProductChanged(product: Product) {
        eventBus.post(ProductStandaloneChangedEvent(product))
    }

    /**
     * The event carries only ids and the amount, not Product objects, and an empty offerIdsList is
     * posted unchanged.
     */
    fun notifyShowSelectOfferToAddInCartDialog(
        productId: String,
        newAmount: Int,
        offerIdsList: List<String>
    ) {
        eventBus.post(ShowSelectOfferAddInCartDialogEvent(productId, newAmount, offerIdsList))
    }

    fun notifyFinishSaveItemInCartWithMultipleOffer(
        currentProductId: String,
        offerIdSelected: String
    ) {
        eventBus.post(
            FinishSaveItemInCartWithMultipleOfferEvent(
                currentProductId,
                offerIdSelected
            )
        )
    }

    fun notifyOrderHasChangesOnRecalculate() {
        eventBus.post(OrderHasChangeOnRecalculateEvent())
    }

    /**
     * The showSuggestedProducts callback travels inside the event, so the subscriber that handles
     * it decides when the lambda runs. Product may be null while productId is always required, and
     * hasEscalatedDialog defaults to false; ProductDetailFactory.create takes the same flag to
     * pick its helper class.
     */
    fun notifyShowDialogDetailProduct(
        product: Product?, productId: String,
        showSuggestedProducts: (List<Product>) -> Unit,
        hasEscalatedDialog: Boolean = false
    ){
        eventBus.post(
            ShowDialogDetailProductEvent(
                product,
                productId,
                showSuggestedProducts,
                hasEscalatedDialog
            )
        )
    }

    /**
     * Only the item id and the subsidized flag are carried, not the cause of the error.
     */
    fun notifyErrorOnChangeOrderItemEvent(orderItemId: String, subsidized: Boolean) {
        eventBus.post(ErrorOnChangeOrderItemEvent(orderItemId, subsidized))
    }

    fun notifyOnSubGroupItemSelectIsNullEvent() {
        eventBus.post(SubGroupItemSelectIsNullEvent())
    }
}
