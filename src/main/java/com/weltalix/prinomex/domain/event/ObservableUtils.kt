/*
 * Turns UI and cart actions into typed events posted on the default EventBus, so that posting code
 * never needs a reference to the code that reacts. Each notify method builds one event from its
 * arguments and posts it. The two combined methods post a menu event and then a main event. No
 * state is kept apart from the bus reference, and nothing here registers subscribers, so which
 * code reacts depends on the subscribers registered elsewhere on that bus.
 */
package com.weltalix.prinomex.domain.event

import com.weltalix.prinomex.business.events.ChangePaymentConditionOrPaymentFormInCloseOrderBottomSheetViewEvent
import com.weltalix.prinomex.business.events.ClickedToRedirectOfferEvent
import com.weltalix.prinomex.business.events.ErrorOnChangeOrderItemEvent
import com.weltalix.prinomex.business.events.FinishLoadMainActivityEvent
import com.weltalix.prinomex.business.events.FinishLoadMenuActivityEvent
import com.weltalix.prinomex.business.events.FinishSaveItemInCartWithMultipleOfferEvent
import com.weltalix.prinomex.business.events.HideConnectionStateInfoViewEvent
import com.weltalix.prinomex.business.events.InitLoadMainActivityEvent
import com.weltalix.prinomex.business.events.InitLoadMenuActivityEvent
import com.weltalix.prinomex.business.events.OnLeftSwipeEvent
import com.weltalix.prinomex.business.events.OnRightSwipeEvent
import com.weltalix.prinomex.business.events.OrderHasChangeOnRecalculateEvent
import com.weltalix.prinomex.business.events.ProductStandaloneChangedEvent
import com.weltalix.prinomex.business.events.SelectedAmountMultipleChangedEvent
import com.weltalix.prinomex.business.events.ShowConnectionStateInfoViewEvent
import com.weltalix.prinomex.business.events.ShowDialogDetailProductEvent
import com.weltalix.prinomex.business.events.ShowSelectConditionDialogEvent
import com.weltalix.prinomex.business.events.ShowSelectOfferAddInCartDialogEvent
import com.weltalix.prinomex.business.events.SubGroupItemSelectIsNullEvent
import com.weltalix.prinomex.domain.model.Product
import com.weltalix.prinomex.framework.presentation.presentation.ProductPresentation
import org.greenrobot.eventbus.EventBus

object ObservableUtils{

    /**
     * Taken once when the object is first used. EventBus.getDefault returns the process-wide
     * default instance, so these posts reach any subscriber registered through getDefault
     * elsewhere.
     */
    private val eventBus = EventBus.getDefault()

    /**
     * All four arguments go into the event as given, including the partial-amount flag and the
     * external offer id, and nothing is validated here.
     */
    fun notifySelectedAmountMultipleChanged(product: Product, amountWithMultiple: Int, thisNewAmountIsPartial: Boolean, externalOfferId: String){
        eventBus.post(SelectedAmountMultipleChangedEvent(product, amountWithMultiple, thisNewAmountIsPartial, externalOfferId))
    }

    /**
     * The adapter position is passed on without a range check, so a stale or negative position is
     * handed to the subscriber as it is.
     */
    fun notifyOnLeftSwipe(adapterPosition: Int){
        eventBus.post(OnLeftSwipeEvent(adapterPosition))
    }

    fun notifyOnRightSwipe(adapterPosition: Int){
        eventBus.post(OnRightSwipeEvent(adapterPosition))
    }

    fun notifyChangePaymentConditionOrFormConditionInCloseOrderBottomSheetView(){
        eventBus.post(ChangePaymentConditionOrPaymentFormInCloseOrderBottomSheetViewEvent())
    }

    fun notifyInitLoadMenuActivity(){
        eventBus.post(InitLoadMenuActivityEvent())
    }

    fun notifyFinishLoadMenuActivity(){
        eventBus.post(FinishLoadMenuActivityEvent())
    }

    fun notifyInitLoadMainActivityEvent(){
        eventBus.post(InitLoadMainActivityEvent())
    }

    fun notifyFinishLoadMainActivityEvent(){
        eventBus.post(FinishLoadMainActivityEvent())
    }

    /**
     * Posts two separate events, menu first and then main, so a subscriber to only one of the two
     * types still gets its event.
     */
    fun notifyInitLoadMainActivityAndMenuActivityEvent(){
        notifyInitLoadMenuActivity()
        notifyInitLoadMainActivityEvent()
    }

    /**
     * Keeps the same order as the init pair, menu before main, so start and finish notifications
     * line up for subscribers of both.
     */
    fun notifyFinishLoadMainAndMenuActivityEvent(){
        notifyFinishLoadMenuActivity()
        notifyFinishLoadMainActivityEvent()
    }

    fun notifyShowConnectionStateInfoView(){
        eventBus.post(ShowConnectionStateInfoViewEvent())
    }

    fun notifyHideConnectionStateInfoView(){
        eventBus.post(HideConnectionStateInfoViewEvent())
    }

    /**
     * The inclusion type code is an Int passed through unchanged, and its meaning is left to
     * whoever handles the event.
     */
    fun notifyClickedToRedirectToOfferInProductImage(product: Product, inclusionTypeCode: Int){
        eventBus.post(ClickedToRedirectOfferEvent(product, inclusionTypeCode))
    }

    fun notifyStandaloneProductChanged(product: Product){
        eventBus.post(ProductStandaloneChangedEvent(product))
    }

    /**
     * Carries everything the offer-selection dialog needs: the product id, the requested amount
     * and the candidate offer ids.
     */
    fun notifyShowSelectOfferToAddInCartDialog(productId: String, newAmount: Int, offerIdsList: List<String>, inclusionTypeCode: Int){
        eventBus.post(ShowSelectOfferAddInCartDialogEvent(productId, newAmount, offerIdsList, inclusionTypeCode))
    }

    fun notifyFinishSaveItemInCartWithMultipleOffer(currentProductId: String, offerIdSelected: String){
        eventBus.post(FinishSaveItemInCartWithMultipleOfferEvent(currentProductId,offerIdSelected))
    }

    fun notifyOrderHasChangesOnRecalculate(){
        eventBus.post(OrderHasChangeOnRecalculateEvent())
    }

    /**
     * The callback only travels inside the event and is not called here. The hasEscalatedDialog
     * flag is false unless a caller passes it.
     */
    fun notifyShowDialogDetailProduct(productPresentation: ProductPresentation, showSuggestedProducts: (List<Product>) -> Unit, hasEscalatedDialog: Boolean = false){
        eventBus.post(ShowDialogDetailProductEvent(productPresentation, showSuggestedProducts, hasEscalatedDialog))
    }

    /**
     * The subsidized flag travels with the item id, so the handler can tell which kind of order
     * item failed to change.
     */
    fun notifyErrorOnChangeOrderItemEvent(orderItemId: String, subsidized: Boolean){
        eventBus.post(ErrorOnChangeOrderItemEvent(orderItemId, subsidized))
    }

    fun notifyOnSubGroupItemSelectIsNullEvent(){
        eventBus.post(SubGroupItemSelectIsNullEvent())
    }

    fun notifyShowSelectConditionDialogEvent(){
        eventBus.post(ShowSelectConditionDialogEvent())
    }
}
