/*
 * Implements a no-argument function that asks the user to confirm closing the selected order. On
 * confirmation it posts ClosingOrderEvent, sends the order on an IO coroutine in the fragment's
 * lifecycle scope, then re-enables the fields on Main; declining only re-enables the fields.
 * Failures go to a default handler that can either retry the send or post CloseOrderCanceled.
 */
package com.weltalix.prinomex.view.utils

import androidx.lifecycle.lifecycleScope
import com.weltalix.prinomex.R
import com.weltalix.prinomex.events.ClosingOrderEvent
import com.weltalix.prinomex.events.CloseOrderCanceled
import com.weltalix.prinomex.extensions.toWeakReference
import com.weltalix.prinomex.model.OrderInProgress
import com.weltalix.prinomex.utils.CoroutineExceptionHandlers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class OpenConfirmationDialogAction(
    private val view: CloseOrderBottomSheetView
): () -> Unit {

    override fun invoke() {
        showConfirmation()
    }

    private fun showConfirmation() {
        view.viewUtils.showConfirmation(
            R.string.close_order_bottomsheet_close_order_confirmation_msg,
            R.string.generic_alert_title,
            { _,_ ->
                val orderId = OrderInProgress.selectedOrderIdNonNullable
                view.baseFragment.lifecycleScope.launch(
                    Dispatchers.IO + CoroutineExceptionHandlers.getDefaultHandler(
                        view.context.toWeakReference(),
                        // action offered by the error handler: sends the order again outside the lifecycle scope
                        {
                            GlobalScope.launch(Dispatchers.IO + CoroutineExceptionHandlers.exceptionHandler) {
                                view.eventBus.post(ClosingOrderEvent())
                                view.performSendingOrder(orderId)
                            }.invokeOnCompletion {
                                GlobalScope.launch(Dispatchers.Main + CoroutineExceptionHandlers.exceptionHandler) {
                                    view.enableFields()
                                }
                            }
                        },
                        {
                            view.eventBus.post(CloseOrderCanceled())
                        },
                        null
                    )
                ) {
                    view.eventBus.post(ClosingOrderEvent())
                    view.performSendingOrder(orderId)
                    // Reached only if performSendingOrder returns without throwing; otherwise the
                    // error handler takes over.
                    withContext(Dispatchers.Main) {
                        view.enableFields()
                    }
                }
            },
            { _,_ ->
                view.enableFields()
            },
            true
        )
    }
}
