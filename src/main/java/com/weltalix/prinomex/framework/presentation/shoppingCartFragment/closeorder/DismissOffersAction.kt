/*
 * Callback given as the last action to ActivateOffersDialog; invoking it does nothing.
 */
package com.weltalix.prinomex.framework.presentation.shoppingCartFragment.closeorder

object DismissOffersAction : () -> Unit {
    override fun invoke() {

    }
}
