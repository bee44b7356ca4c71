/*
 * Binds one DelayedClientCharter to a report row, showing the client's identification, masked CNPJ
 * and delayed and open charter totals through formatted string resources. A click anywhere on the
 * row passes the bound charter to the supplied handlers. The view lookups are lazy, so each runs
 * on first use and is then reused for every later item this recycled holder shows.
 */
package com.weltalix.prinomex.view.viewholder

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.applyCnpjMask
import com.weltalix.prinomex.model.DelayedClientCharter
import com.weltalix.prinomex.utils.interfaces.click_handlers.CharterTotalDelayedByClientReportListClickHandlers

class CharterTotalDelayedByClientListViewHolder(
    itemView: View,
    private val clickHandlers: CharterTotalDelayedByClientReportListClickHandlers
): RecyclerView.ViewHolder(itemView) {

    private val context: Context = itemView.context
    private val clientBusinessName by lazy { itemView.findViewById<TextView>(R.id.client_business_name) }
    private val clientCnpj by lazy { itemView.findViewById<TextView>(R.id.client_cnpj) }
    private val clientDelayedCharterTotal by lazy { itemView.findViewById<TextView>(R.id.delayed_charter_total_value) }
    private val clientOpenCharterTotal by lazy { itemView.findViewById<TextView>(R.id.open_charter_total_value) }
    private val delayedChartersIndicator by lazy { itemView.findViewById<ImageView>(R.id.delayed_charters_indicator) }

    fun setItem(delayedClientCharter: DelayedClientCharter) {
        // The listener is replaced on every bind so a recycled row reports the charter it
        // currently shows, not one from an earlier bind.
        itemView.setOnClickListener {
            clickHandlers.onItemClick(delayedClientCharter)
        }

        // GONE also frees the indicator's layout space: a total of 0 hides it, while a total of 3
        // shows it.
        delayedChartersIndicator.visibility = if(delayedClientCharter.delayedChartersTotal > 0) View.VISIBLE else View.GONE
        // The client id and business name are the label's first and second format arguments, in
        // that order.
        clientBusinessName.text = context.getString(
            R.string.client_identification_label,
            delayedClientCharter.client.clientId, delayedClientCharter.client.businessName)
        clientCnpj.text = delayedClientCharter.client.cnpj.applyCnpjMask()
        clientDelayedCharterTotal.text = context.getString(
            R.string.delayed_charter_total_value_label, delayedClientCharter.delayedChartersTotal)
        clientOpenCharterTotal.text = context.getString(
            R.string.open_charter_total_value_label, delayedClientCharter.openChartersTotal)
    }
}
