/*
 * Keeps payment conditions in a list owned by the adapter that only grows through addAll, and
 * binds each row by passing its condition to a holder that shares the single click handler.
 */
package com.weltalix.prinomex.framework.presentation.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.business.interfaces.PaymentConditionSelectionClickHandlers
import com.weltalix.prinomex.databinding.PaymentConditionSelectionViewholderLayoutBinding
import com.weltalix.prinomex.domain.model.PaymentCondition
import com.weltalix.prinomex.framework.presentation.viewholder.PaymentConditionSelectionViewHolder

/**
 * Lists payment conditions for selection; clicks go to the handler given here.
 */
class PaymentConditionSelectionRecyclerAdapter (private val clickHandler : PaymentConditionSelectionClickHandlers) : RecyclerView.Adapter<PaymentConditionSelectionViewHolder>() {

    /**
     * Read by getItemCount and onBindViewHolder; nothing here removes entries, so calling addAll
     * twice with the same data shows each condition twice.
     */
    private val paymentConditionList = arrayListOf<PaymentCondition>()

    /**
     * Holders are reused across positions, so the click handler is attached once at creation
     * rather than on every bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentConditionSelectionViewHolder {
        return PaymentConditionSelectionViewHolder(
            PaymentConditionSelectionViewholderLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false), clickHandler
        )
    }

    override fun getItemCount() = paymentConditionList.size

    override fun onBindViewHolder(holder: PaymentConditionSelectionViewHolder, position: Int) {
        // Position stays below getItemCount because the list only changes inside addAll, which
        // notifies right after.
        val paymentCondition = paymentConditionList[position]
        holder.setItem(paymentCondition)
    }

    /**
     * Appends to the existing items and redraws the whole list; earlier items stay.
     */
    fun addAll(paymentConditionList: List<PaymentCondition>) {
        this.paymentConditionList.addAll(paymentConditionList)
        // No ranges are reported, so appending 3 conditions to 2 existing ones rebinds all 5 rows.
        notifyDataSetChanged()
    }
}
