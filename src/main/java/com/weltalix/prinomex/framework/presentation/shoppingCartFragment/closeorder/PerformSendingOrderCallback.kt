/*
 * Function object that, when invoked, clears the view's observation and then sets
 * canUpdateObservation so observation updates are allowed again.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

class PerformSendingOrderCallback(private val view: CloseOrderBottomSheetView) :
    () -> Unit {

    override fun invoke() {
        view.clearObservation()
        view.canUpdateObservation = true
    }
}
