/*
 * Binds one fortnight-day report row: the stored date is parsed and shown with the "dd/MMM"
 * pattern, order and billing amounts appear as plain numbers, and the order total goes through a
 * monetary string resource. Tapping the whole row asks the click handler to list the orders of
 * that date.
 */
package com.weltalix.prinomex.view.viewholder

import android.content.Context
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.parseDate
import com.weltalix.prinomex.model.FortnightDay
import com.weltalix.prinomex.utils.DateUtils
import com.weltalix.prinomex.utils.interfaces.click_handlers.ReportFortnightDayByDayClickViewHolderHandlers

class ReportFortnightDayByDayViewHolder(
    itemView: View,
    private val clickHandler: ReportFortnightDayByDayClickViewHolderHandlers
) : RecyclerView.ViewHolder(itemView) {

    private val day: AppCompatTextView = itemView.findViewById(R.id.day)
    private val orderAmount: AppCompatTextView = itemView.findViewById(R.id.order_amount_value)
    private val billingAmount: AppCompatTextView = itemView.findViewById(R.id.billing_amount_value)
    private val totalValue: AppCompatTextView = itemView.findViewById(R.id.order_total_value)
    private val context: Context = itemView.context

    /**
     * Each bind replaces the row's click listener, so a recycled row always reports the date of
     * the item bound last.
     */
    fun setItem(fortnightDay: FortnightDay) {
        itemView.setOnClickListener {
            clickHandler.listOrdersOnSelectedDate(fortnightDay.date)
        }
        day.text = DateUtils.formatDate("dd/MMM", fortnightDay.date.parseDate())
        orderAmount.text = fortnightDay.orderAmount.toString()
        billingAmount.text = fortnightDay.billingAmount.toString()
        totalValue.text = context.getString(R.string.simple_monetary_format, fortnightDay.orderTotal)
    }
}
