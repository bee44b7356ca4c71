/*
 * Declares the fortnight report contract. It has suspending getters for the start and end dates of
 * the previous and current fortnight. It also has suspending aggregates over a start and end Date
 * range. Each aggregate comes in two forms, one filtered by order date and one by billing date.
 */
package com.weltalix.prinomex.presenter.presenterInterfaces

import java.util.Date

interface ReportFortnightsPresenterInterface {
    suspend fun getPreviousFortnightStartDateAsync(): Date
    suspend fun getPreviousFortnightEndDateAsync(): Date
    suspend fun getCurrentFortnightStartDateAsync(): Date
    suspend fun getCurrentFortnightEndDateAsync(): Date
    /**
     * Returns a Pair whose first value is an Int amount and whose second is a Double value.
     */
    suspend fun getAmountAndValueOfOrdersInDateRangeUsingOrderDateAsync(
        startDate: Date,
        endDate: Date
    ): Pair<Int, Double>

    suspend fun getAmountAndValueOfOrdersInDateRangeUsingBillingDateAsync(
        startDate: Date,
        endDate: Date
    ): Pair<Int, Double>

    /**
     * Returns a single Int rather than a Pair.
     */
    suspend fun getBillingAmountInDateRangeUsingOrderDateAsync(
        startDate: Date,
        endDate: Date
    ): Int

    suspend fun getBillingAmountInDateRangeUsingBillingDateAsync(
        startDate: Date,
        endDate: Date
    ): Int

    /**
     * Returns an Int amount of orders for the range, using billing dates.
     */
    suspend fun getOrderAmountInDanteRangeUsingBillingDateAsync(
        startDate: Date,
        endDate: Date
    ): Int

    suspend fun getOrderAmountInDanteRangeUsingOrderDateAsync(
        startDate: Date,
        endDate: Date
    ): Int

    /**
     * Returns a Double total for the range, the same kind of value as the second half of the Pair
     * methods.
     */
    suspend fun getOrderTotalValueInDateRangeUsingBillingDateAsync(
        startDate: Date,
        endDate: Date
    ): Double

    suspend fun getOrderTotalValueInDateRangeUsingOrderDateAsync(
        startDate: Date,
        endDate: Date
    ): Double
}
