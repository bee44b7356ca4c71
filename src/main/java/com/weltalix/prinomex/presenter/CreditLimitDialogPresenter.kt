/*
 * Presenter that hands the new order total, with the old item total left out, to CreditLimitUtils
 * and relays the three values it reports into the caller's callback.
 */
package com.weltalix.prinomex.presenter

import com.weltalix.prinomex.presenter.presenterInterfaces.CreditLimitDialogPresenterInterface
import com.weltalix.prinomex.utils.CreditLimitUtils

class CreditLimitDialogPresenter(
    private val creditLimitUtils: CreditLimitUtils
) :
    CreditLimitDialogPresenterInterface {

    /**
     * The callback gets total open orders, limit and order entities value in the order
     * getLimitAsync supplies them, and the function returns whatever getLimitAsync returns.
     */
    override suspend fun loadValuesAsync(
        newTotalOrderItemWithoutOldTotalOrderItem: Double,
        insertValuesAsync: (Double, Double, Double) -> Unit
    ) = creditLimitUtils.getLimitAsync(
        newTotalOrderItemWithoutOldTotalOrderItem
    ) { totalOpenOrders, limit, orderEntitiesValue ->
        insertValuesAsync(totalOpenOrders, limit, orderEntitiesValue)
    }
}
