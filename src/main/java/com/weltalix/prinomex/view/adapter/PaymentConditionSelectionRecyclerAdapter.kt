package com.weltalix.prinomex.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.model.PaymentCondition
import com.weltalix.prinomex.utils.interfaces.PaymentConditionSelectionClickHandlers
import com.weltalix.prinomex.view.viewholder.PaymentConditionSelectionViewHolder

/**
 * Lists payment conditions for selection; clicks go to the handler given here.
 */
class PaymentConditionSelectionRecyclerAdapter (private val clickHandler : PaymentConditionSelectionClickHandlers) : RecyclerView.Adapter<PaymentConditionSelectionViewHolder>() {

    private val paymentConditionList = arrayListOf<PaymentCondition>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentConditionSelectionViewHolder {
        return PaymentConditionSelectionViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.payment_condition_selection_viewholder_layout, parent, false), clickHandler
        )
    }

    override fun getItemCount() = paymentConditionList.size

    override fun onBindViewHolder(holder: PaymentConditionSelectionViewHolder, position: Int) {
        val paymentCondition = paymentConditionList[position]
        holder.setItem(paymentCondition)
    }

    /**
     * Appends to the existing items and redraws the whole list; earlier items stay.
     */
    fun addAll(paymentConditionList: List<PaymentCondition>) {
        this.paymentConditionList.addAll(paymentConditionList)
        notifyDataSetChanged()
    }
}
