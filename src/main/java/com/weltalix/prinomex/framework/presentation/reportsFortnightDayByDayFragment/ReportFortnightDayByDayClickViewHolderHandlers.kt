/*
 * Single-method callback contract; implementers receive the chosen date as a string.
 */
package com.weltalix.prinomex.framework.presentation.reportsFortnightDayByDayFragment

interface ReportFortnightDayByDayClickViewHolderHandlers {
    fun listOrdersOnSelectedDate(date: String)
}
