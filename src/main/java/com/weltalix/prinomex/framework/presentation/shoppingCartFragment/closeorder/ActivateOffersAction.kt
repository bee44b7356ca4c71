/*
 * Holds the OnSentButtonClickAsyncBlock only to reach its view and open the close confirmation
 * dialog.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

/**
 * Positive button of the almost-there offers dialog: the user keeps the order as it is and goes
 * straight to the close confirmation.
 */
class ActivateOffersAction(private val block: OnSentButtonClickAsyncBlock) : () -> Unit {
    override fun invoke() {
        block.view.openConfirmationDialog()
    }
}
