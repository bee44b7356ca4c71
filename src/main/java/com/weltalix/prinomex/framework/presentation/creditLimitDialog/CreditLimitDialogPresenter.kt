/*
 * Hands the order total change to CreditLimitUtils and returns its CreditLimitData unchanged;
 * being suspend, it runs only inside a coroutine.
 */
package com.weltalix.prinomex.framework.presentation.creditLimitDialog

import com.weltalix.prinomex.domain.model.CreditLimitData
import com.weltalix.prinomex.framework.presentation.clientView.CreditLimitUtils

class CreditLimitDialogPresenter(private val creditLimitUtils: CreditLimitUtils){

    suspend fun loadValuesAsync(newTotalOrderItemWithoutOldTotalOrderItem: Double): CreditLimitData {
        return creditLimitUtils.getLimitAsync(newTotalOrderItemWithoutOldTotalOrderItem)
    }
}
