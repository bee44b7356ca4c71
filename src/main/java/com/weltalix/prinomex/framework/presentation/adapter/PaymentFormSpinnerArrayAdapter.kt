/*
 * Backs a spinner with its own list of PaymentForm instead of ArrayAdapter's internal storage, so
 * count, item lookup and position searches all read paymentFormList. The inherited getView and
 * getDropDownView only supply the row view, and its text is then overwritten with the form's
 * description. Payment forms are matched by paymentFormId, both for arbitrary items and for the
 * selected order's form.
 */
package com.weltalix.prinomex.framework.presentation.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.weltalix.prinomex.domain.model.OrderInProgress
import com.weltalix.prinomex.domain.model.PaymentForm

class PaymentFormSpinnerArrayAdapter(
    context: Context,
    resource: Int,
    private val paymentFormList: MutableList<PaymentForm> = ArrayList()
) : ArrayAdapter<PaymentForm>(context, resource) {


    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The super call resolves the row through the overridden getItem, and the cast requires
        // the resource layout to be a TextView.
        val v = super.getView(position, convertView, parent)
        (v as TextView).text = paymentFormList[position].description

        return v
    }

    override fun getItem(position: Int): PaymentForm {
        return paymentFormList[position]
    }

    override fun getCount(): Int {
        return paymentFormList.size
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val v = super.getDropDownView(position, convertView, parent)
        (v as TextView).text = paymentFormList[position].description
        return v
    }

    override fun getPosition(item: PaymentForm?): Int {
        // A null item or an unmatched id makes firstOrNull return null, and indexOf(null) then
        // gives -1.
        return paymentFormList.indexOf(paymentFormList.firstOrNull() { it.paymentFormId == item?.paymentFormId })
    }

    /**
     * Position of the selected order's payment form, -1 when it is not in the list.
     */
    fun getSelectedPaymentFormPosition(): Int =
        paymentFormList.indexOfFirst { it.paymentFormId == OrderInProgress.selectedOrder?.paymentFormId }

    /**
     * Appends to the existing forms, so call clear first to replace them.
     */
    fun addAll(list: List<PaymentForm>) {
        this.paymentFormList.addAll(list)
        notifyDataSetChanged()
    }

    override fun clear() {
        this.paymentFormList.clear()
        notifyDataSetChanged()
    }
}
