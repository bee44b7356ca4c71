/*
 * Function object that posts a new CloseOrderCanceled event to the view's event bus each time it
 * is invoked.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

import com.weltalix.prinomex.business.events.CloseOrderCanceled

class PostCanceledLambda(private val view: CloseOrderBottomSheetView) : () -> Unit {
    override fun invoke() {
        view.eventBus.post(CloseOrderCanceled())
    }
}
