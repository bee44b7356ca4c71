/*
 * Reports order counts, billing counts and order totals for a date span, choosing orders by order
 * date or by billing date, and reads the current and previous fortnight bounds from app
 * parameters. Each Date is turned into a "yyyyMMdd" string before it reaches the order repository,
 * which returns the figures. The fortnight getters return Date values that a caller can feed
 * straight into the range methods.
 */
package com.weltalix.prinomex.presenter

import com.weltalix.prinomex.enums.AppParamsTypeKeyId
import com.weltalix.prinomex.extensions.parseDate
import com.weltalix.prinomex.model.repository.AppParamsRepository
import com.weltalix.prinomex.model.repository.OrderRepository
import com.weltalix.prinomex.presenter.presenterInterfaces.ReportFortnightsPresenterInterface
import com.weltalix.prinomex.utils.DateUtils
import java.util.Date

class ReportFortnightsPresenter(private val appParamsRepository: AppParamsRepository,
private val orderRepository: OrderRepository

) : ReportFortnightsPresenterInterface{

    override suspend fun getOrderAmountInDanteRangeUsingOrderDateAsync(
        startDate: Date,
        endDate: Date
    ): Int {
        // Both bounds go through the same "yyyyMMdd" pattern, so the repository gets two strings
        // in one format; whether the end day counts is decided there.
        return orderRepository.getOrderAmountInDanteRangeUsingOrderDateAsync(DateUtils.formatDate("yyyyMMdd",startDate), DateUtils.formatDate("yyyyMMdd",endDate))
    }

    override suspend fun getBillingAmountInDateRangeUsingOrderDateAsync(
        startDate: Date,
        endDate: Date
    ): Int {
        return orderRepository.getBillingAmountInDateRangeUsingOrderDateAsync(DateUtils.formatDate("yyyyMMdd",startDate), DateUtils.formatDate("yyyyMMdd",endDate))
    }

    override suspend fun getOrderTotalValueInDateRangeUsingOrderDateAsync(
        startDate: Date,
        endDate: Date
    ): Double {
        return orderRepository.getOrderTotalValueInDateRangeUsingOrderDateAsync(DateUtils.formatDate("yyyyMMdd",startDate), DateUtils.formatDate("yyyyMMdd",endDate))
    }

    override suspend fun getCurrentFortnightStartDateAsync(): Date {
        // The !! makes a missing CURRENT_FORTNIGHT_OF_THE_MONTH_START_DATE parameter throw a
        // NullPointerException instead of yielding a Date; otherwise its stored text goes to
        // parseDate.
        return appParamsRepository.getAppParamsByKeyIdAsync(AppParamsTypeKeyId.CURRENT_FORTNIGHT_OF_THE_MONTH_START_DATE).let { appParam -> parseDate(appParam!!.value) }
    }

    override suspend fun getCurrentFortnightEndDateAsync(): Date {
        // Same lookup as the start date, keyed on the end-date parameter, and it throws the same
        // way when that parameter is absent.
        return appParamsRepository.getAppParamsByKeyIdAsync(AppParamsTypeKeyId.CURRENT_FORTNIGHT_OF_THE_MONTH_END_DATE).let { appParam -> parseDate(appParam!!.value) }
    }

    override suspend fun getPreviousFortnightStartDateAsync(): Date {
        // The previous-fortnight bounds follow the identical pattern; the four getters differ only
        // in the AppParamsTypeKeyId they read.
        return appParamsRepository.getAppParamsByKeyIdAsync(AppParamsTypeKeyId.PREVIOUS_FORTNIGHT_OF_THE_MONTH_START_DATE).let { appParam -> parseDate(appParam!!.value) }
    }

    override suspend fun getPreviousFortnightEndDateAsync(): Date {
        return appParamsRepository.getAppParamsByKeyIdAsync(AppParamsTypeKeyId.PREVIOUS_FORTNIGHT_OF_THE_MONTH_END_DATE).let { appParam -> parseDate(appParam!!.value) }

    }

    /**
     * The billing-date variants mirror the order-date ones and differ only in which repository
     * method they call.
     */
    override suspend fun getOrderAmountInDanteRangeUsingBillingDateAsync(startDate: Date, endDate: Date): Int {
        return orderRepository.getOrderAmountInDanteRangeUsingBillingDateAsync(
            DateUtils.formatDate("yyyyMMdd",startDate),
            DateUtils.formatDate("yyyyMMdd",endDate))
    }
    override suspend fun getBillingAmountInDateRangeUsingBillingDateAsync(startDate: Date, endDate: Date): Int {
        return orderRepository.getBillingAmountInDateRangeUsingBillingDateAsync(
            DateUtils.formatDate("yyyyMMdd",startDate),
            DateUtils.formatDate("yyyyMMdd",endDate))
    }
    override suspend fun getOrderTotalValueInDateRangeUsingBillingDateAsync(startDate: Date, endDate: Date): Double {
        return orderRepository.getOrderTotalValueInDateRangeUsingBillingDateAsync(
            DateUtils.formatDate("yyyyMMdd",startDate),
            DateUtils.formatDate("yyyyMMdd",endDate))
    }
    /**
     * Formats each bound once and reuses the strings for both repository calls, so the count and
     * the total cover the same span.
     */
    override suspend fun getAmountAndValueOfOrdersInDateRangeUsingBillingDateAsync(startDate: Date, endDate: Date): Pair<Int, Double> {
        val formattedStartDate = DateUtils.formatDate("yyyyMMdd",startDate)
        val formattedEndDate = DateUtils.formatDate("yyyyMMdd",endDate)
        // The count is awaited before the total is requested; the two suspend calls run one after
        // the other, not concurrently.
        val amount = orderRepository.getOrderAmountInDanteRangeUsingBillingDateAsync(
            formattedStartDate,
            formattedEndDate)
        val value =  orderRepository.getOrderTotalValueInDateRangeUsingBillingDateAsync(
            formattedStartDate,
            formattedEndDate)

        return Pair(amount,value)
    }

    /**
     * Same pairing as the billing-date version but built from the order-date repository methods,
     * with the count first in the Pair.
     */
    override suspend fun getAmountAndValueOfOrdersInDateRangeUsingOrderDateAsync(startDate: Date, endDate: Date): Pair<Int, Double> {
        val formattedStartDate = DateUtils.formatDate("yyyyMMdd",startDate)
        val formattedEndDate = DateUtils.formatDate("yyyyMMdd",endDate)
        val amount: Int = orderRepository.getOrderAmountInDanteRangeUsingOrderDateAsync(formattedStartDate, formattedEndDate)
        val value: Double = orderRepository.getOrderTotalValueInDateRangeUsingOrderDateAsync(formattedStartDate, formattedEndDate)
        return Pair(amount,value)
    }

}
