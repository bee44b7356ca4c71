/*
 * Shows a client's identification in an expandable row and hands a tap to the charter click
 * handler with the whole client. Expansion state lives in an observable visibility property.
 * Assigning that property updates the hidden section and its expand icon together, so the two stay
 * in step.
 */
package com.weltalix.prinomex.framework.presentation.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.weltalix.prinomex.R
import com.weltalix.prinomex.domain.model.Client
import com.weltalix.prinomex.framework.presentation.financialFragment.ClientListWithCharterClickHandler
import com.weltalix.prinomex.utils.LoggerUtil
import kotlin.properties.Delegates

class ClientsWithCharterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val clientIdentification: TextView = itemView.findViewById(R.id.client_identification)
    private val hidableContent: View = itemView.findViewById(R.id.hidable_content)
    private val clientCharterList: RecyclerView = itemView.findViewById(R.id.client_charter_list)
    private val showMore: ImageView = itemView.findViewById(R.id.show_more)
    private val msgEmptyList: View = itemView.findViewById(R.id.client_with_charter_msg_empty_list)
    private val containerClick: View = itemView.findViewById(R.id.client_with_charter_container_click)

    /**
     * Delegates.observable does not fire for the initial GONE. Because of that, context, which is
     * declared below, is already set whenever this callback runs. Assigning VISIBLE shows the
     * section with the expand-less icon, and any other value shows the expand-more icon.
     */
    private var hiddenSectionVisibility: Int by Delegates.observable(View.GONE) { _, _, newValue ->
        hidableContent.visibility = newValue
        if (newValue == View.VISIBLE)
            showMore.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_expand_less_black_24dp
                )
            )
        else
            showMore.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_expand_more_black_24dp
                )
            )
    }

    private val context = itemView.context

    fun setItem(client: Client, clickHandlers: ClientListWithCharterClickHandler) {
        clientIdentification.text = context.getString(
            R.string.client_identification_label,
            client.clientId,
            client.businessName
        )

        // Replaced on every setItem and captures this bind's client, so a recycled holder reports
        // only its current client.
        containerClick.setOnClickListener {
            LoggerUtil.printlnInDebug("click")
            clickHandlers.itemListToggleExpand(client)
        }
    }
}
