/*
 * Shows the credit limit dialog for the given order total difference, keeping
 * isShowLimitCreditDialog true from just before showing until the dialog is dismissed.
 */
package com.weltalix.prinomex.framework.presentation.baseFragment

import com.weltalix.prinomex.framework.presentation.creditLimitDialog.CreditLimitDialog

fun BaseFragment.onMessageEventShowCreditLimit(
    newTotalOrderItemWithoutOldTotalOrderItem: Double
) {
    isShowLimitCreditDialog = true

    CreditLimitDialog(
        this,
        newTotalOrderItemWithoutOldTotalOrderItem
    ).apply {
        setOnDismissListener {
            isShowLimitCreditDialog = false
        }
        show()
    }
}
