/*
 * Supplies data to the day-by-day fortnight report from three repositories and one business
 * object. Fortnight boundaries are app parameters stored as strings and parsed into Date values.
 * Dates from those getters can be passed to getFortnightDaysAsync. That method formats them for
 * the day query and passes the rows to the business object, which turns them into presentation
 * items. Orders for a single date come straight from the order repository.
 */
package com.weltalix.prinomex.framework.presentation.reportsFortnightDayByDayFragment

import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.business.corebusiness.LoadReportFortnightDayItemPresentationBusiness
import com.weltalix.prinomex.data.repository.AppParamsRepositoryImpl
import com.weltalix.prinomex.data.repository.FortnightDaysRepositoryImpl
import com.weltalix.prinomex.data.repository.OrderRepositoryImpl
import com.weltalix.prinomex.domain.model.Order
import com.weltalix.prinomex.domain.model.ReportFortnightDayItemPresentation
import com.weltalix.prinomex.sealedClasses.AppParamsTypeKeyId
import com.weltalix.prinomex.utils.extensions.parseDate

import java.util.Date

class ReportsFortnightDayByDayPresenter(
    private val fortnightDaysRepository: FortnightDaysRepositoryImpl,
    private val appParamsRepository: AppParamsRepositoryImpl,
    private val orderRepository: OrderRepositoryImpl,
    private val loadReportFortnightDayItemPresentationBusiness: LoadReportFortnightDayItemPresentationBusiness,
) {

    suspend fun getFortnightDaysAsync(
        startDate: Date,
        endDate: Date
    ): List<ReportFortnightDayItemPresentation> {
        // Both bounds use the same yyyyMMdd pattern, producing an eight-digit string with the
        // year, month and day in that order.
        return loadReportFortnightDayItemPresentationBusiness.execute(
            fortnightDaysRepository.getFortnightDaysAsync(
                DateUtils.formatDate("yyyyMMdd", startDate),
                DateUtils.formatDate("yyyyMMdd", endDate),
            )
        )
    }

    suspend fun getCurrentFortnightStartDateAsync(): Date {
        // A missing parameter makes the safe call yield null, so the cast throws, and a non-String
        // value also throws; the three getters below share this behaviour.
        return (appParamsRepository.getAppParamsByKeyIdAsync(AppParamsTypeKeyId.CurrentFortnightOfTheMonthStartDate)?.value as String).parseDate()
    }

    suspend fun getCurrentFortnightEndDateAsync(): Date {
        return (appParamsRepository.getAppParamsByKeyIdAsync(AppParamsTypeKeyId.CurrentFortnightOfTheMonthEndDate)?.value as String).parseDate()
    }

    suspend fun getPreviousFortnightStartDateAsync(): Date {
        return (appParamsRepository.getAppParamsByKeyIdAsync(AppParamsTypeKeyId.PreviousFortnightOfTheMonthStartDate)?.value as String).parseDate()
    }

    suspend fun getPreviousFortnightEndDateAsync(): Date {
        return (appParamsRepository.getAppParamsByKeyIdAsync(AppParamsTypeKeyId.PreviousFortnightOfTheMonthEndDate)?.value as String).parseDate()
    }

    /**
     * The date string is passed on unchanged, so it must already be in the form the repository
     * expects.
     */
    suspend fun getOrdersOnDateAsync(date: String): List<Order> {
        return orderRepository.getOrdersOnDate(date)
    }

}
