/*
 * Retry for sending an order: posts ClosingOrderEvent and sends the order on IO in a new scope.
 * Once that job completes in any way, the sheet's fields are re-enabled on Main.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

import com.weltalix.prinomex.business.events.ClosingOrderEvent
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.extensions.toWeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RetrySendOrderAction(private val view: CloseOrderBottomSheetView, private val orderId: String) :
    () -> Unit {
    /**
     * The scope is created per call and tied to no lifecycle, so the send continues after the view
     * goes away; the fields are re-enabled even when sending throws.
     */
    override fun invoke() {
        // Runs on IO with a default handler that gets the context through a weak reference, so the
        // coroutine does not hold the view's context alive.
        CoroutineScope(Dispatchers.IO + CoroutineExceptionHandlers.getDefaultHandler(view.context.toWeakReference()))
            .launch {
                // ClosingOrderEvent is posted before sending starts.
                view.eventBus.post(ClosingOrderEvent())
                view.performSendingOrder(orderId)
            }.invokeOnCompletion {
                // Re-enable the form on the main thread whether sending succeeded or failed
                CoroutineScope(Dispatchers.Main + CoroutineExceptionHandlers.exceptionHandler).launch {
                    view.enableFields()
                }
            }
    }
}
