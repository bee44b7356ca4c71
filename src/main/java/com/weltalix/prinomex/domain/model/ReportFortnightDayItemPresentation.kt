/*
 * Display strings for one day of a fortnight report, kept with its FortnightDay.
 */
package com.weltalix.prinomex.domain.model

data class ReportFortnightDayItemPresentation(
    val fortnightDay: FortnightDay,
    val day: String,
    val orderAmount: String,
    val billingAmount: String,
    val orderTotal: String
)
