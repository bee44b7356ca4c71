/*
 * Turns a list of FortnightDay records into display rows for the fortnight report, one per day and
 * in the same order; an empty list yields an empty list. Each row keeps the source FortnightDay
 * next to its formatted text.
 */
package com.weltalix.prinomex.business.corebusiness

import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.domain.model.FortnightDay
import com.weltalix.prinomex.domain.model.ReportFortnightDayItemPresentation
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.utils.extensions.parseDate

class LoadReportFortnightDayItemPresentationUseCase {
    private val context = App.context!!

    fun execute(
        list: List<FortnightDay>
    ): List<ReportFortnightDayItemPresentation> {

        return list.map { fortnightDay ->
            val date = DateUtils.formatDate("dd/MMM", fortnightDay.date.parseDate())
            val orderAmount = fortnightDay.orderAmount.toString()
            val billingAmount = fortnightDay.billingAmount.toString()
            // orderTotal goes through the simple_monetary_format resource, while the two counts
            // above are plain toString output.
            val orderTotal = context.getString(
                R.string.simple_monetary_format,
                fortnightDay.orderTotal
            )

            ReportFortnightDayItemPresentation(
                fortnightDay,
                date,
                orderAmount,
                billingAmount,
                orderTotal
            )
        }
    }
}
