/*
 * Binds one row of clients with lowering reports: a label with the client id and business name,
 * the CNPJ passed through applyCnpjMask, and the lowered charter total formatted into a string
 * resource. Tapping the row reports the client id to clickHandlers.itemClicked.
 */
package com.weltalix.prinomex.view.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.applyCnpjMask
import com.weltalix.prinomex.model.ClientAndLoweredCharter
import com.weltalix.prinomex.utils.interfaces.ClientsWithLoweringReportsViewHolderClickHandlers

class ClientsWithLoweringReportsViewHolder(
    itemView: View,
    private val clickHandlers: ClientsWithLoweringReportsViewHolderClickHandlers
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each view is looked up on first access, which happens in setItem, and is then kept for later
     * binds.
     */
    private val clientBusinessName: TextView by lazy {
        itemView.findViewById<TextView>(R.id.client_business_name)
    }
    private val clientCnpj: TextView by lazy { itemView.findViewById<TextView>(R.id.client_cnpj) }
    private val loweredChartersTotal: TextView by lazy {
        itemView.findViewById<TextView>(R.id.lowered_charters_total)
    }
    private val context = itemView.context

    fun setItem(clientAndLoweredCharter: ClientAndLoweredCharter) {
        // The listener is replaced on each bind, so a recycled holder reports the id of the client
        // it currently shows.
        itemView.setOnClickListener {
            clickHandlers.itemClicked(clientAndLoweredCharter.client.clientId)
        }

        clientBusinessName.text = context.getString(
            R.string.client_identification_label,
            clientAndLoweredCharter.client.clientId,
            clientAndLoweredCharter.client.businessName
        )

        clientCnpj.text = clientAndLoweredCharter.client.cnpj.applyCnpjMask()

        loweredChartersTotal.text = context.getString(
            R.string.clients_with_lowering_charters_view_holder_total,
            clientAndLoweredCharter.totalLoweredCharter
        )
    }
}
