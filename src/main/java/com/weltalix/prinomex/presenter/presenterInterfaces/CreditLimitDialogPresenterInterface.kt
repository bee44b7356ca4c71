/*
 * Declares one suspend loader that reports the credit limit, locked and approved-limit values
 * through a callback instead of returning them.
 */
package com.weltalix.prinomex.presenter.presenterInterfaces

interface CreditLimitDialogPresenterInterface {
    suspend fun loadValuesAsync(newTotalOrderItemWithoutOldTotalOrderItem: Double, insertValuesAsync: (creditLimit: Double, locked: Double, creditLimitFromLimitedClientApproved: Double) -> Unit)
}
