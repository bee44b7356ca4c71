/*
 * Responds to a click on any dialog button (the `which` argument is ignored) by sending the
 * currently selected in-progress order on a background IO coroutine. The view and order id go to
 * the send block and also to the default exception handler's retry action and cancel lambda.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

import android.content.DialogInterface
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.framework.CoroutineExceptionHandlers
import com.weltalix.prinomex.utils.extensions.toWeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class FinishOpenOrderConfirmationListener(
    private val view: CloseOrderBottomSheetView,
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface?,
        which: Int,
    ) {
        // The id is read once and captured, so the send block and the retry action both work on
        // this value even if the selection changes later.
        val orderId = OrderInProgress.selectedOrderIdNonNullable
        // A new scope is built on each click and never stored, so nothing here can cancel the job.
        // Exceptions from the send block go to the default handler.
        CoroutineScope(
            Dispatchers.IO + CoroutineExceptionHandlers.getDefaultHandler(
                view.context.toWeakReference(),
                RetrySendOrderAction(view, orderId),
                PostCanceledLambda(view),
                null,
            ),
        ).launch { SendOrderBlock(view, orderId).invoke() }
    }
}
