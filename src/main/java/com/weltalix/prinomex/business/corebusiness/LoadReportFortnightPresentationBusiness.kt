/*
 * Reads four fortnight bounds from the app params and queries three figures for each fortnight
 * with the chosen date filter. It then formats those figures into the report's strings. Every step
 * is a sequential suspending call, so execute makes four param reads and six order queries in
 * order. Text comes from the application context's string resources, captured once when the object
 * is built.
 */
package com.weltalix.prinomex.business.corebusiness

import android.app.Application
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.domain.model.ReportFortnightPresentation
import com.weltalix.prinomex.domain.repository.AppParamsRepository
import com.weltalix.prinomex.domain.repository.OrderRepository
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.sealedClasses.AppParamsTypeKeyId
import com.weltalix.prinomex.utils.extensions.parseDate
import java.util.Date

/**
 * Builds the fortnight report: order count, billing count and order total of the current and the
 * previous fortnight, whose bounds come from the app params. Dates go to the repository as
 * "yyyyMMdd" strings.
 */
class LoadReportFortnightPresentationBusiness(
    private val appParamsRepository: AppParamsRepository,
    private val orderRepository: OrderRepository
) {

    /**
     * App.context must already be set when this object is built, or the !! throws a
     * NullPointerException.
     */
    private val context: Application = App.context!!

    /**
     * Whether orders are picked by their order date or by their billing date.
     */
    enum class FilterType {
        /**
         * Selects the repository queries named UsingOrderDate.
         */
        ORDER_DATE,
        /**
         * Selects the repository queries named UsingBillingDate.
         */
        BILLING_DATE
    }

    /**
     * Example: if the current triple is (5, 3, 120.0) and the previous one is (2, 1, 30.0), the
     * title gets 150.0 and 4, and the current order count reads "5".
     */
    suspend fun execute(filterType: FilterType): ReportFortnightPresentation {
        // If any bound is missing from the params, getDateAsync throws and no report is built.
        val currentFortnightStartDate = getDateAsync(AppParamsTypeKeyId.CurrentFortnightOfTheMonthStartDate)
        val currentFortnightEndDate = getDateAsync(AppParamsTypeKeyId.CurrentFortnightOfTheMonthEndDate)
        val previousFortnightStartDate = getDateAsync(AppParamsTypeKeyId.PreviousFortnightOfTheMonthStartDate)
        val previousFortnightEndDate = getDateAsync(AppParamsTypeKeyId.PreviousFortnightOfTheMonthEndDate)

        // Each triple holds the order count, the billing count and the order total value.
        val current = getFortnightValuesAsync(filterType, currentFortnightStartDate, currentFortnightEndDate)
        // The previous fortnight is queried with the same filterType as the current one.
        val previous = getFortnightValuesAsync(filterType, previousFortnightStartDate, previousFortnightEndDate)

        // The billing counts, not the order counts, are the ones summed into the title.
        return ReportFortnightPresentation(
            // The title shows the totals of both fortnights, value first and count second.
            amountAndValueForAllOrders = context.getString(
                R.string.fortnight_report_section_title,
                current.third + previous.third,
                current.second + previous.second
            ),
            currentFortnightPeriod = getPeriod(currentFortnightStartDate, currentFortnightEndDate),
            currentFortnightOrderCount = current.first.toString(),
            currentFortnightBillingCount = current.second.toString(),
            currentFortnightOrderTotal = context.getString(R.string.simple_monetary_format, current.third),
            previousFortnightPeriod = getPeriod(previousFortnightStartDate, previousFortnightEndDate),
            previousFortnightOrderCount = previous.first.toString(),
            previousFortnightBillingCount = previous.second.toString(),
            previousFortnightOrderTotal = context.getString(R.string.simple_monetary_format, previous.third)
        )
    }

    /**
     * requireNotNull throws IllegalArgumentException when the repository returns null; otherwise
     * the stored value is parsed with parseDate.
     */
    private suspend fun getDateAsync(keyId: AppParamsTypeKeyId): Date =
        requireNotNull(appParamsRepository.getAppParamsByKeyIdAsync(keyId)).value.parseDate()

    // "dd/MMM" uses an abbreviated month name, so the text depends on the device locale.
    private fun getPeriod(startDate: Date, endDate: Date): String =
        context.getString(
            R.string.fortnight_period,
            DateUtils.formatDate("dd/MMM", startDate),
            DateUtils.formatDate("dd/MMM", endDate)
        )

    /**
     * Because the yyyyMMdd form has no time fields, only the calendar day of each bound reaches
     * the queries.
     */
    private suspend fun getFortnightValuesAsync(
        filterType: FilterType,
        startDate: Date,
        endDate: Date
    ): Triple<Int, Int, Double> {
        val formattedStartDate = DateUtils.formatDate("yyyyMMdd", startDate)
        val formattedEndDate = DateUtils.formatDate("yyyyMMdd", endDate)
        // All three figures come either from the order-date queries or from the billing-date
        // queries, never a mix of the two.
        return when (filterType) {
            FilterType.ORDER_DATE -> Triple(
                orderRepository.getOrderAmountInDanteRangeUsingOrderDateAsync(formattedStartDate, formattedEndDate),
                orderRepository.getBillingAmountInDateRangeUsingOrderDateAsync(formattedStartDate, formattedEndDate),
                orderRepository.getOrderTotalValueInDateRangeUsingOrderDateAsync(formattedStartDate, formattedEndDate)
            )
            FilterType.BILLING_DATE -> Triple(
                orderRepository.getOrderAmountInDanteRangeUsingBillingDateAsync(formattedStartDate, formattedEndDate),
                orderRepository.getBillingAmountInDateRangeUsingBillingDateAsync(formattedStartDate, formattedEndDate),
                orderRepository.getOrderTotalValueInDateRangeUsingBillingDateAsync(formattedStartDate, formattedEndDate)
            )
        }
    }
}
