/*
 * Declares two argument-free callbacs, each asking its implementer to show an alert.
 */
package com.weltalix.prinomex.domain.usecase.order.selectOpenOrder

interface NewActionOnSelectOrder {
    fun showMessageCannotSellToCurrentClientInCurrentSubsidiaryAlert()
    fun showSelectedPaymentConditionAlert()
}
