/*
 * Supplies payment conditions to a Spinner from its own list rather than ArrayAdapter's internal
 * store, so count, item lookup, position and both row labels all read that list. The closed view
 * and the drop-down view each reuse the base TextView and overwrite its text with the condition's
 * description.
 */
package com.weltalix.prinomex.framework.presentation.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.weltalix.prinomex.domain.model.PaymentCondition

class PaymentConditionSpinnerArrayAdapter(
    context: Context,
    resource: Int,
    private val paymentConditionList: MutableList<PaymentCondition> = arrayListOf()
) : ArrayAdapter<PaymentCondition>(context, resource) {


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The cast requires the root of the layout given as resource to be a TextView.
        val textView = super.getView(position, convertView, parent) as TextView
        textView.text = paymentConditionList[position].description
        return textView
    }

    override fun getItem(position: Int): PaymentCondition = paymentConditionList[position]

    override fun getCount(): Int = paymentConditionList.size

    override fun getPosition(item: PaymentCondition?): Int =
        paymentConditionList.indexOf(paymentConditionList.firstOrNull { it.paymentConditionId == item?.paymentConditionId })

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val textView = super.getDropDownView(position, convertView, parent) as TextView
        textView.text = paymentConditionList[position].description
        return textView
    }

    /**
     * Empties the list that getCount and getItem read, then redraws the spinner.
     */
    override fun clear() {
        paymentConditionList.clear()
        notifyDataSetChanged()
    }

    fun addAll(list: List<PaymentCondition>) {
        paymentConditionList.addAll(list)
        notifyDataSetChanged()
    }
}
