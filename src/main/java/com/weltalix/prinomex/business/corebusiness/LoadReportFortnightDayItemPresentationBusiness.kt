/*
 * Turns each FortnightDay into a report row with a display date, the order and billing counts as
 * text, and the order total formatted through a string resource.
 */
package com.weltalix.prinomex.business.corebusiness

import android.app.Application
import com.weltalix.prinomex.R
import com.weltalix.prinomex.business.DateUtils
import com.weltalix.prinomex.domain.model.FortnightDay
import com.weltalix.prinomex.domain.model.ReportFortnightDayItemPresentation
import com.weltalix.prinomex.framework.App
import com.weltalix.prinomex.utils.extensions.parseDate

class LoadReportFortnightDayItemPresentationBusiness{

    private val context: Application = App.context!!

    /**
     * Keeps input order and size, so an empty list gives an empty list. The MMM pattern yields a
     * short month name that depends on the locale.
     */
    fun execute(list : List<FortnightDay>):List<ReportFortnightDayItemPresentation> = list.map {
        val date = DateUtils.formatDate("dd/MMM", it.date.parseDate())
        val orderQuantity = it.orderAmount.toString()
        val billingQuantity = it.billingAmount.toString()
        val orderTotal = context.getString(R.string.simple_monetary_format, it.orderTotal)
        ReportFortnightDayItemPresentation(it, date, orderQuantity, billingQuantity, orderTotal)
    }
}
