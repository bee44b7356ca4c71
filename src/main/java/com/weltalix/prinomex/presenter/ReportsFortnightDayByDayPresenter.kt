/*
 * Supplies a day-by-day fortnight report by delegating to three repositories: fortnight-day
 * records over a date range, the current and previous fortnight boundary dates stored as app
 * parameters, and one day's orders. It keeps no state of its own, so its methods can be called in
 * any order.
 */
package com.weltalix.prinomex.presenter

import com.weltalix.prinomex.enums.AppParamsTypeKeyId
import com.weltalix.prinomex.extensions.parseDate
import com.weltalix.prinomex.model.FortnightDay
import com.weltalix.prinomex.model.Order
import com.weltalix.prinomex.model.repository.AppParamsRepository
import com.weltalix.prinomex.model.repository.FortnightDaysRepository
import com.weltalix.prinomex.model.repository.OrderRepository
import com.weltalix.prinomex.presenter.presenterInterfaces.ReportsFortnightDayByDayPresenterInterface
import com.weltalix.prinomex.utils.DateUtils

import java.util.Date

class ReportsFortnightDayByDayPresenter(
    private val fortnightDaysRepository: FortnightDaysRepository,
    private val appParamsRepository: AppParamsRepository,
    private val orderRepository: OrderRepository,
) : ReportsFortnightDayByDayPresenterInterface {

    /**
     * Both bounds become yyyyMMdd strings before the query, so the repository sees only the
     * calendar day of each Date and never its time of day.
     */
    override suspend fun getFortnightDaysAsync(startDate: Date, endDate: Date): List<FortnightDay> {
        return fortnightDaysRepository.getFortnightDaysAsync(
            DateUtils.formatDate("yyyyMMdd", startDate),
            DateUtils.formatDate("yyyyMMdd", endDate)
        )
    }

    /**
     * If the parameter is absent, the safe call yields null and the cast to String throws, so
     * callers get an exception rather than a default date; the three getters below work the same
     * way with their own keys.
     */
    override suspend fun getCurrentFortnightStartDateAsync(): Date {
        return (appParamsRepository.getAppParamsByKeyIdAsync(
            AppParamsTypeKeyId.CURRENT_FORTNIGHT_OF_THE_MONTH_START_DATE
        )?.value as String).parseDate()
    }

    override suspend fun getCurrentFortnightEndDateAsync(): Date {
        return (appParamsRepository.getAppParamsByKeyIdAsync(
            AppParamsTypeKeyId.CURRENT_FORTNIGHT_OF_THE_MONTH_END_DATE
        )?.value as String).parseDate()
    }

    override suspend fun getPreviousFortnightStartDateAsync(): Date {
        return (appParamsRepository.getAppParamsByKeyIdAsync(
            AppParamsTypeKeyId.PREVIOUS_FORTNIGHT_OF_THE_MONTH_START_DATE
        )?.value as String).parseDate()
    }

    override suspend fun getPreviousFortnightEndDateAsync(): Date {
        return (appParamsRepository.getAppParamsByKeyIdAsync(
            AppParamsTypeKeyId.PREVIOUS_FORTNIGHT_OF_THE_MONTH_END_DATE
        )?.value as String).parseDate()
    }

    /**
     * The string goes to the repository unchanged, so the caller must already supply it in the
     * form the repository expects.
     */
    override suspend fun getOrdersOnDateAsync(date: String): List<Order> {
        return orderRepository.getOrdersOnDate(date)
    }
}
