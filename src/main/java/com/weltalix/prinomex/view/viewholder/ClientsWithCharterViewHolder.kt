/*
 * Binds one client row whose charter list expands and collapses in place. The section's visibility
 * is held in an observable property whose observer applies it to the view and swaps the icon, so
 * each assignment updates the UI. setItem sets the label, forces the row collapsed, attaches a new
 * CharterListRecyclerAdapter and installs a click listener. That listener toggles the section and
 * refills the adapter from getCharterList, or shows the empty message when the list is empty.
 */
package com.weltalix.prinomex.view.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.weltalix.prinomex.R
import com.weltalix.prinomex.extensions.setDividerItemDecoration
import com.weltalix.prinomex.model.Charter
import com.weltalix.prinomex.model.Client
import com.weltalix.prinomex.utils.interfaces.click_handlers.CharterListViewHolderClickHandler
import com.weltalix.prinomex.view.adapter.CharterListRecyclerAdapter

import kotlin.properties.Delegates

import kotlinx.coroutines.Deferred

class ClientsWithCharterViewHolder(
    itemView: View,
    private val isClientAlone: Boolean = false,
    private val getClient: (String) -> Deferred<Client>
) : RecyclerView.ViewHolder(itemView) {

    private val clientIdentification: TextView = itemView.findViewById(R.id.client_identification)
    private val hidableContent: View = itemView.findViewById(R.id.hidable_content)
    private val clientCharterList: RecyclerView = itemView.findViewById(R.id.clients_charter_list)
    private val showMore: ImageView = itemView.findViewById(R.id.show_more)
    private val msgEmptyList: View = itemView
        .findViewById(R.id.client_with_charter_msg_empty_list)
    private val containerClick: View = itemView
        .findViewById(R.id.client_with_charter_container_click)
    // Applies the visibility to the hidable section and swaps the expand icon accordingly
    private var hiddenSectionVisibility: Int by Delegates.observable(View.GONE) { property, oldValue, newValue ->
        hidableContent.visibility = newValue
        // The observer runs on every assignment, even of an unchanged value: VISIBLE gives
        // ic_expand_less, and GONE or any other value gives ic_expand_more. It reads context,
        // which is declared below; this works because the first assignment happens in setItem,
        // after construction.
        if (newValue == View.VISIBLE) showMore.setImageDrawable(
            ContextCompat.getDrawable(
                context, R.drawable.ic_expand_less_black_24dp
            )
        )
        else showMore.setImageDrawable(
            ContextCompat.getDrawable(context, R.drawable.ic_expand_more_black_24dp)
        )
    }
    private val context = itemView.context

    fun setItem(
        client: Client,
        getCharterList: (String) -> List<Charter>,
        clickHandlers: CharterListViewHolderClickHandler
    ) {
        clientIdentification.text = context.getString(
            R.string.client_identification_label,
            client.clientId,
            client.businessName
        )

        // Assigning GONE here also resets the icon, clearing any expanded state left by the
        // previous client in a recycled holder.
        hiddenSectionVisibility = View.GONE

        CharterListRecyclerAdapter(
            getClient, isClientAlone, clickHandlers
        ).let { charterListAdapter ->
            clientCharterList.adapter = charterListAdapter
            clientCharterList.layoutManager = LinearLayoutManager(context)
            clientCharterList.setDividerItemDecoration()

            containerClick.setOnClickListener {
                hiddenSectionVisibility =
                    if (hiddenSectionVisibility == View.GONE) View.VISIBLE else View.GONE
                // The list is re-read on every click, including the one that collapses the row.
                val list = getCharterList(client.clientId)
                if (list.isEmpty()) msgEmptyList.visibility = View.VISIBLE
                else {
                    msgEmptyList.visibility = View.GONE
                    charterListAdapter.clear()
                    charterListAdapter.addAll(list)
                }
            }
        }
    }
}
