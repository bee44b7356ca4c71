/*
 * Lists the fixed set of states the menu screen can be in; each state is a singleton object.
 */
package com.weltalix.prinomex.framework.presentation.menuActivity

sealed class MenuActivityState {
    object None : MenuActivityState()
    object CheckCanUpdateBadgeOrderTotalValue : MenuActivityState()
    object CheckCanShowDialogSelectPaymentCondition : MenuActivityState()
    object ShowMessageCannotSellToCurrentClientInCurrentSubsidiary : MenuActivityState()
}
