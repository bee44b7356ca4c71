/*
 * Runs the checks behind the close-order send button, in a fixed order, and either opens the
 * confirmation dialog or shows why the order can't go on. The first failing check wins. Most
 * failures show a message or post an event, then re-enable the view's fields. When offers are
 * almost reached, control passes to a dialog whose actions are built with this block, so they can
 * reach its view or run it again. The Ref.DoubleRef fields are read only when invoke runs, so
 * later writes to them are seen.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.LoggedUser
import com.weltalix.prinomex.business.events.CreditLimitInsufficientEvent
import com.weltalix.prinomex.business.events.ShowAlertInvalidPhoneDateEvent
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.framework.presentation.activateOffersDialog.ActivateOffersDialog
import com.weltalix.prinomex.sealedClasses.ClientSituation
import com.weltalix.prinomex.utils.extensions.getStringNonNullable

import kotlin.jvm.internal.Ref

/**
 * Holds the inputs for one send attempt; ActivateOffersAction, RetryOnSentAction and the click
 * listeners keep a reference to it.
 */
class OnSentButtonClickAsyncBlock(
    val view: CloseOrderBottomSheetView,
    val client: Client?,
    val minPriceToFinishOrder: Ref.DoubleRef,
    val offersAlmostThere: List<Any>,
    val minimumValueForFreeShipping: Ref.DoubleRef,
    val totalItems: Ref.DoubleRef
) {
    /**
     * Suspends on the presenter's credit check, so it must run inside a coroutine.
     */
    suspend operator fun invoke() {
        if (!LoggedUser.sellingEnabled) {
            view.viewUtils.showAccessForbiddenDefaultMessage()
            view.enableFields()
        } else if (client?.situation == ClientSituation.Blocked.status
        ) {
            view.viewUtils.showMessage(
                R.string.client_blocked_alert_msg,
                R.string.generic_alert_title
            )
            view.enableFields()
        } else {
            // This branch only posts the event and leaves the fields as they are.
            if (!view.globalValueUtils.isPhoneDateIsValid) {
                view.eventBus.post(ShowAlertInvalidPhoneDateEvent())
            } else {
                // Asks the presenter whether the client lacks credit limit for the current order.
                val clientDoesntHaveCreditLimitInCurrentOrder =
                    view.presenter.clientDoesntHaveCreditLimitInCurrentOrderAsync()

                if (clientDoesntHaveCreditLimitInCurrentOrder) {
                    view.eventBus.post(CreditLimitInsufficientEvent())

                    // habilitar os input de novo
                    view.enableFields()

                } else if (OrderInProgress.billingPriceNonNullable < minPriceToFinishOrder.element) {
                    // Reached when the billing price is below the minimum, e.g. 80.0 against
                    // 100.0; the minimum is formatted into the message.
                    view.viewUtils.showMessage(
                        view.context.getString(
                            R.string.close_order_bottomsheet_order_no_has_min_price_to_finish_order_error,
                            minPriceToFinishOrder.element
                        ), getStringNonNullable(R.string.generic_alert_title)
                    )
                    // habilitar os input de novo
                    view.enableFields()
                } else if (offersAlmostThere.isNotEmpty()) {
                    // Uses the singular text when exactly one offer is almost reached; the offer
                    // count is also passed. The fields are not re-enabled here.
                    ActivateOffersDialog(
                        view.context,
                        R.string.there_are_offers_title,
                        if (offersAlmostThere.size == 1)
                            R.string.there_are_offers_almost_there_activation_singular
                        else
                            R.string.there_are_offers_almost_there_activation,
                        offersAlmostThere.size,
                        ActivateOffersAction(this),
                        RetryOnSentAction(this),
                        DismissOffersAction
                    ).show()
                } else {
                    // Free shipping counts as active whenever an order is selected.
                    val isFreeShippingActivated = OrderInProgress.selectedOrder != null
                    if (isFreeShippingActivated && !OrderInProgress.alreadyGotFreeShipping) {
                        // Shows the amount still missing for free shipping, e.g. 200.0 - 150.0
                        // gives 50.0. The first listener opens the confirmation and the second
                        // re-enables the fields.
                        view.viewUtils.showConfirmation(
                            view.context.getString(
                                R.string.missing_free_shipping_msg,
                                minimumValueForFreeShipping.element - totalItems.element
                            ),
                            R.string.generic_alert_title,
                            OpenConfirmationClickListener(this),
                            EnableFieldsClickListener(this)
                        )
                    } else if (OrderInProgress.selectedOrder != null) {
                        // Selected order that already got free shipping: go straight to
                        // confirmation.
                        view.openConfirmationDialog()
                    } else {
                        // No order selected: show an error and re-enable the fields.
                        view.viewUtils.showMessage(
                            R.string.no_order_msg,
                            R.string.generic_error_title,
                            null
                        )
                        view.enableFields()
                    }
                }
            }
        }
    }
}
