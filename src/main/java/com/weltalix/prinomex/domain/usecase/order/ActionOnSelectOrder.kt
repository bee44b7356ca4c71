/*
 * Declares three no-argument callbacks that code acting on a selected order must implement.
 */
package com.weltalix.prinomex.domain.usecase.order

interface ActionOnSelectOrder {

    fun onCheckCanUpdateBadgeOrderTotalValue()

    fun onShowAlertSelectedPaymentConditionWhenNoHasOrderOrItemsInOrderIsEmpty()

    fun onShowMessageCannotSellToCurrentClientInCurrentSubsidiary()
}
