/*
 * Declares suspending queries for the day-by-day fortnight report. It gives the start and end
 * dates of the current and previous fortnights, the days in a date range, and the orders on a
 * given day.
 */
package com.weltalix.prinomex.presenter.presenterInterfaces

import com.weltalix.prinomex.model.FortnightDay
import com.weltalix.prinomex.model.Order
import java.util.Date

interface ReportsFortnightDayByDayPresenterInterface {

    suspend fun getCurrentFortnightStartDateAsync(): Date

    suspend fun getCurrentFortnightEndDateAsync(): Date

    suspend fun getPreviousFortnightStartDateAsync(): Date

    suspend fun getPreviousFortnightEndDateAsync(): Date

    suspend fun getFortnightDaysAsync(startDate: Date, endDate: Date): MutableList<FortnightDay>

    /**
     * The day is passed as a string here, while the range methods above take Date values.
     */
    suspend fun getOrdersOnDateAsync(date: String): MutableList<Order>
}
