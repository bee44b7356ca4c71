/*
 * Preformatted text for a fortnight report: one figure for all orders, then period, order count,
 * billing count and total for the current and previous fortnights.
 */
package com.weltalix.prinomex.domain.model

data class ReportFortnightPresentation(
    val amountAndValueForAllOrders: String,
    val currentFortnightPeriod: String,
    val currentFortnightOrderCount: String,
    val currentFortnightBillingCount: String,
    val currentFortnightOrderTotal: String,
    val previousFortnightPeriod: String,
    val previousFortnightOrderCount: String,
    val previousFortnightBillingCount: String,
    val previousFortnightOrderTotal: String
)
